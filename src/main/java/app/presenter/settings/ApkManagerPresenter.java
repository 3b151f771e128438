package app.presenter.settings;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.main.network.download.DownloadManager;
import app.ui.presenter.BasePresenter;
import app.ui.settings.ApkManagerFragment;
import app.util.FormatUtils;
import app.util.ToastManager;
import core.platform.app.fragment.game.download.GameDownloadHelper;

/**
 * The APK manager: lists the installation packages (APK files) in the app's download folder,
 * deletes them, or hands the first one to the installer.
 */
public class ApkManagerPresenter extends BasePresenter<ApkManagerFragment> {

    private final List<File> apkFiles = new ArrayList<>();

    @Override
    public void requestData() {
        runFirstAction();
    }

    /**
     * Finds the APK files and lists them with their sizes.
     */
    public void runFirstAction() {
        apkFiles.clear();
        File[] files = DownloadManager.getInstance().getSaveDir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].getName().toLowerCase().endsWith(".apk")) {
                apkFiles.add(files[i]);
            }
        }
        StringBuilder text = new StringBuilder();
        for (File file : apkFiles) {
            text.append(file.getName()).append("  ").append(FormatUtils.formatSize(file.length())).append('\n');
        }
        view.binding.listText.setText(apkFiles.isEmpty() ? context.getString(R.string.playmods_text_apk_manager_empty) : text);
    }

    /**
     * Deletes the APK files listed, and lists what is left.
     */
    public void runSecondAction() {
        int deleted = 0;
        for (File file : apkFiles) {
            if (file.delete()) {
                deleted++;
            }
        }
        ToastManager.getInstance().showToast(context.getString(R.string.playmods_text_apk_manager_deleted, deleted));
        runFirstAction();
    }

    /**
     * Hands the first APK file listed to the system installer.
     */
    public void runThirdAction() {
        if (apkFiles.isEmpty()) {
            return;
        }
        DownloadFileBean bean = new DownloadFileBean();
        bean.savePath = apkFiles.get(0).getAbsolutePath();
        GameDownloadHelper.install(context, bean);
    }
}
