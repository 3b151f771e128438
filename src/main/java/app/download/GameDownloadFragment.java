/*
 * Shows the presenter's download list, choosing a layout and a holder by each entry's view type.
 * It registers with DownloadQueue as a DownloadCallback in registerListeners and unregisters in
 * onDestroy. Between those calls, most download events run refresh(), while progress only redraws
 * the file's own row. The title rows' buttons act on the presenter through TitleActions.
 */
package app.download;

import android.content.Context;
import android.view.View;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.network.download.DownloadCallback;
import app.core.main.network.download.DownloadQueue;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.download.holder.DownloadSuccessHolder;
import app.download.holder.DownloadTitleHolder;
import app.download.holder.DownloadingHolder;
import app.listener.DialogClickListener;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.GameDownHolder;

/**
 * The download manager page: the downloads not yet finished under a title row that pauses or
 * resumes them all, then the finished ones (delete, install) under theirs. It follows every change
 * of the downloads.
 */
public class GameDownloadFragment extends RecycleLinearFragment<GameDownloadPresenter, DownloadFileBean, GameDownHolder>
        implements DownloadCallback {

    @Override
    public boolean isRefreshEnabled() {
        // The list is built whole from the download queue, so pull-to-refresh and paging are
        // switched off; download events refresh it instead.
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public CharSequence getEmptyText() {
        return getString(R.string.download_page_empty);
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        // Both title types share one layout. Every other type, whether still downloading or
        // finished, uses the finished row's layout, and DownloadingHolder adds the progress on top
        // of it.
        switch (viewType) {
            case GameDownloadPresenter.TYPE_TITLE_DOWNLOADING:
            case GameDownloadPresenter.TYPE_TITLE_FINISHED:
                return R.layout.layout_download_title_item;
            default:
                return R.layout.layout_download_success_item;
        }
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int viewType) {
        switch (viewType) {
            case GameDownloadPresenter.TYPE_TITLE_DOWNLOADING:
                // The downloading title gets TitleActions(false), so its delete-all removes only
                // files not yet finished. The finished title passes true.
                return new DownloadTitleHolder(view, adapter).showDownloading().setListener(new TitleActions(false));
            case GameDownloadPresenter.TYPE_TITLE_FINISHED:
                return new DownloadTitleHolder(view, adapter).showFinished().setListener(new TitleActions(true));
            case GameDownloadPresenter.TYPE_DOWNLOADING:
                return new DownloadingHolder(view, adapter).setFiles(dataList);
            default:
                return new DownloadSuccessHolder(view, adapter).setFiles(dataList);
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // The queue listener is added here and removed in onDestroy. Without the removal, the
        // queue would keep calling this fragment after it is gone.
        DownloadQueue.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadQueue.getInstance().removeListener(this);
    }

    @Override
    public void onDownloadWait(DownloadFileBean downloadFileBean) {
        // A state change can move a file between the sections or add or remove a title row, so the
        // whole list is refreshed rather than one row.
        refresh();
    }

    @Override
    public void onDownloadStart(DownloadFileBean downloadFileBean) {
        refresh();
    }

    /**
     * Only the file's own row is drawn again.
     */
    @Override
    public void onDownloadProgress(DownloadFileBean downloadFileBean) {
        // indexOf finds the bean by equals. A file that is not in the current list gives -1 and is
        // skipped.
        int position = dataList.indexOf(downloadFileBean);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownloadPaused(DownloadFileBean downloadFileBean) {
        refresh();
    }

    @Override
    public void onDownloadCanceled(DownloadFileBean downloadFileBean) {
        refresh();
    }

    @Override
    public void onDownloadFailed(DownloadFileBean downloadFileBean) {
        refresh();
    }

    @Override
    public void onDownloadEnd(DownloadFileBean downloadFileBean) {
        refresh();
    }

    @Override
    public void onDownloadIde(DownloadFileBean downloadFileBean) {
        refresh();
    }

    @Override
    public void onDownloadOpen(DownloadFileBean downloadFileBean) {
    }

    /**
     * What a title row's buttons do; delete-all takes the files of that title's section, once
     * confirmed.
     */
    private class TitleActions implements DownloadTitleHolder.TitleActionListener {

        /**
         * Which section this title heads: true for finished files, false for those not yet
         * downloaded.
         */
        private final boolean finished;

        TitleActions(boolean finished) {
            this.finished = finished;
        }

        @Override
        public void pauseAll() {
            presenter.pauseAll();
        }

        @Override
        public void resumeAll() {
            presenter.resumeAll();
        }

        @Override
        public void deleteAll() {
            new NoticeDialog.Builder(activity)
                    .setMessageText(getString(R.string.download_page_delete_all_notice))
                    .setPositiveListener(new DialogClickListener() {
                        @Override
                        public void onClick(View v, BaseDialog instance) {
                            // Runs only when the notice is confirmed with the positive button,
                            // deleting that section's files.
                            presenter.deleteAll(finished);
                        }
                    })
                    .show();
        }
    }
}
