/*
 * Builds the download list from DownloadQueue in requestData, tagging each file with a view type
 * so the fragment can pick its layout and holder. Title rows are new, empty DownloadFileBeans that
 * carry only a view type, plus hasDowning on the finished title. pauseAll, resumeAll and deleteAll
 * each walk the queue's files and act by their state through DownloadManager or
 * GameDownloadHelper.
 */
package app.download;

import com.dalbera.android.network.download.DownloadFileBean;

import java.util.ArrayList;
import java.util.List;

import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.ui.presenter.PagedListPresenter;
import core.platform.app.fragment.game.download.GameDownloadHelper;

/**
 * The download manager's list, as one page from DownloadQueue: the files not yet downloaded under
 * their title row, then the finished ones under theirs. A section without files has no title row.
 */
public class GameDownloadPresenter extends PagedListPresenter<GameDownloadFragment, DownloadFileBean> {

    /**
     * View types that the fragment switches on in getItemLayout and createItemHolder.
     */
    public static final int TYPE_TITLE_DOWNLOADING = 1;
    public static final int TYPE_TITLE_FINISHED = 2;
    public static final int TYPE_DOWNLOADING = 3;
    public static final int TYPE_FINISHED = 4;

    @Override
    public void requestData() {
        List<DownloadFileBean> downloading = new ArrayList<>();
        List<DownloadFileBean> finished = new ArrayList<>();
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            // Every state other than finished goes to the first section, including waiting, paused
            // and failed.
            if (file.state == DownloadManager.STATE_FINISHED) {
                file.setViewType(TYPE_FINISHED);
                finished.add(file);
            } else {
                file.setViewType(TYPE_DOWNLOADING);
                downloading.add(file);
            }
        }
        List<DownloadFileBean> list = new ArrayList<>();
        if (!downloading.isEmpty()) {
            DownloadFileBean title = new DownloadFileBean();
            title.setViewType(TYPE_TITLE_DOWNLOADING);
            list.add(title);
            list.addAll(downloading);
        }
        if (!finished.isEmpty()) {
            DownloadFileBean title = new DownloadFileBean();
            title.setViewType(TYPE_TITLE_FINISHED);
            // The finished title records whether the queue is still downloading anything.
            title.hasDowning = DownloadQueue.getInstance().isDownloading();
            list.add(title);
            list.addAll(finished);
        }
        deliverList(list);
    }

    public void pauseAll() {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            // Only waiting or running downloads are paused; files in other states are left as they
            // are.
            if (file.state == DownloadManager.STATE_WAIT || file.state == DownloadManager.STATE_DOWNLOADING) {
                DownloadManager.getInstance().pause(file);
            }
        }
    }

    public void resumeAll() {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            // Paused and failed files are started again through download.
            if (file.state == DownloadManager.STATE_PAUSED || file.state == DownloadManager.STATE_FAILED) {
                DownloadManager.getInstance().download(file);
            }
        }
    }

    /**
     * Deletes the finished files, or those not yet downloaded.
     */
    public void deleteAll(boolean finished) {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            // The state test is compared with the flag. With finished = true, only STATE_FINISHED
            // files are deleted; with false, every other file is deleted.
            if ((file.state == DownloadManager.STATE_FINISHED) == finished) {
                GameDownloadHelper.deleteDownload(file.url);
            }
        }
    }
}
