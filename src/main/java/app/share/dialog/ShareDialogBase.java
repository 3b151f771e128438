/*
 * Holds the ShareInfo being shared and offers the share actions: copy link, system share, and
 * share to a given package and activity. Its bind methods attach the click listeners to buttons.
 * The Facebook, Twitter, Reddit and WhatsApp listeners call back into ensureAppInstalled and then
 * shareTo, which goes to doShare. doShare optionally submits a report and then hands off to
 * ShareHelper. setShareInfo must run before any action that reads shareInfo.
 */
package app.share.dialog;

import app.data.model.ShareInfo;
import app.data.model.ShareTarget;
import app.data.report.ShareReportBuilder;
import app.core.main.utils.navigation.AppNavigator;
import com.dalbera.plugin.login.fragment.ShareHelper;
import app.plugin.share.listener.ShareResultListener;
import app.util.ShareTracker;
import app.util.ToastManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.ViewBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public abstract class ShareDialogBase<VB extends ViewBinding> extends BaseDialog<VB> {
    /**
     * Maps the type passed to doShare, used as the index, to the code sent in the share report.
     * Types 3, 4, 6 and 7 (Facebook, Twitter, WhatsApp, Reddit) give 0, 1, 3 and 2. Indexes 0 to 2
     * and 5 give 0.
     */
    public int[] shareTypeCodes = {0, 0, 0, 0, 1, 0, 3, 2};

    public ShareInfo shareInfo;

    public ShareDialogBase(Context context) {
        super(context);
    }

    public static String appendPlaymods(String str) {
        // Concatenates a space and a fixed word onto str; a null str yields the text "null"
        // followed by it.
        return str + " playmods";
    }

    /**
     * Returns true if the target app is installed. An empty configured package falls back to the
     * default, which callers then share to (shareTarget itself may be the shared
     * ShareTarget.DEFAULT, so nothing is written into it). If the app is missing, the user gets a
     * toast or, when a downloadUrl is set, that URL is opened.
     */
    public boolean ensureAppInstalled(ShareTarget shareTarget, String defaultPackageName) {
        try {
            String packageName = shareTarget.packageName;
            if (TextUtils.isEmpty(packageName)) {
                packageName = defaultPackageName;
            }
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch below turns that into a false result.
            LibApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            if (TextUtils.isEmpty(shareTarget.downloadUrl)) {
                ToastManager.getInstance().showToast(context.getString(R.string.playmods_190_text_the_app_not_install));
            } else {
                AppNavigator.openUrl(context, shareTarget.downloadUrl);
            }
            return false;
        }
    }

    public void copyLink() {
        // Requires shareInfo to be set, as do shareToSystem and doShare.
        ShareTracker.getInstance().copyToClipboard(this.shareInfo.link, this.shareInfo.copyTip);
        dismiss();
    }

    public void shareToSystem() {
        ShareTracker.shareBySystem(context, "", "", this.shareInfo.title, this.shareInfo.link, this.shareInfo.imagePath);
    }

    public void doShare(String packageName, String activityName, int type, boolean noTitle) {
        // The report is sent before the share starts and only when a reportId exists. In that case
        // type must be 0 to 7, since it indexes shareTypeCodes; for example, WhatsApp's type 6
        // sends 3.
        if (!TextUtils.isEmpty(this.shareInfo.reportId)) {
            new ShareReportBuilder().setReportId(this.shareInfo.reportId).setShareType(this.shareTypeCodes[type]).setExtra(this.shareInfo.reportExtra).submit();
        }
        String imagePath = this.shareInfo.imagePath;
        // Facebook gets no image when a title or link is shared
        if ("com.facebook.katana".equals(packageName)) {
            if (!TextUtils.isEmpty(this.shareInfo.title) || !TextUtils.isEmpty(this.shareInfo.link)) {
                // Only the local copy is cleared; shareInfo.imagePath keeps its value.
                imagePath = "";
            }
        }
        // onShareFinished runs when ShareHelper reports completion through this listener.
        ShareHelper.share(this.context, packageName, activityName, this.shareInfo.title, this.shareInfo.link, imagePath, type, noTitle, new ShareResultListener() {
            @Override
            public void onShareComplete() {
                ShareDialogBase.this.onShareFinished();
            }
        });
    }

    public void bindCopyLink(View targetView) {
        targetView.setOnClickListener(new CopyLinkClickListener(this));
    }

    public void bindFacebook(View targetView) {
        targetView.setOnClickListener(new FacebookClickListener(this));
    }

    public void bindSystemShare(View targetView) {
        targetView.setOnClickListener(new ShareMoreClickListener(this));
    }

    public void bindShareMore(View shareOther) {
        shareOther.setOnClickListener(new ShareMoreClickListener(this));
    }

    public void bindAction(View targetView) {
        targetView.setOnClickListener(new ActionClickListener(this));
    }

    public void bindReddit(View targetView) {
        targetView.setOnClickListener(new RedditClickListener(this));
    }

    public void bindTwitter(View targetView) {
        targetView.setOnClickListener(new TwitterClickListener(this));
    }

    public void bindWhatsApp(View targetView) {
        targetView.setOnClickListener(new WhatsAppClickListener(this));
    }

    /**
     * Empty hook called after a completed share; subclasses override it to react.
     */
    public void onShareFinished() {
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void onShareMoreClick() {
        shareToSystem();
    }

    public void shareTo(final String packageName, final String activityName, final int type) {
        // Always passes noTitle = false; call doShare directly for a share without a title.
        doShare(packageName, activityName, type, false);
    }
}
