package app.utils;

import com.dalbera.android.network.download.DownloadFileBean;

/**
 * The download whose install is waiting on the user (e.g. after a signature mismatch), and the
 * package name it installs as.
 */
public class PendingInstall {

    private static final PendingInstall INSTANCE = new PendingInstall();

    public String packageName;

    private DownloadFileBean pendingBean;

    public static PendingInstall getInstance() {
        return INSTANCE;
    }

    public DownloadFileBean getPendingBean() {
        return pendingBean;
    }

    public void setPendingBean(DownloadFileBean pendingBean) {
        this.pendingBean = pendingBean;
    }

    public void clear() {
        pendingBean = null;
        packageName = null;
    }
}
