/*
 * Implements the library application's hooks by handing each call to an app-level singleton,
 * navigator or dialog builder, so lower layers can start pages, downloads, ads, sharing and
 * analytics without depending on those classes. Most methods forward their arguments unchanged and
 * keep no state of their own. State shared across calls lives in singletons: UserSession holds the
 * user record that the VIP methods edit and then save on the main thread, and TempDownloadHolder
 * carries the download bean that showAd stores for its ad callbacks. Dialog methods go through
 * DialogManager, which finds and shows dialogs per context.
 */
package app.base;

import app.ui.search.SearchFragment;
import app.common.ui.util.StringFormat;
import app.core.ad.manager.cache.AdCache;
import app.core.ad.manager.callback.AdCallback;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdController;
import lib.common.ads.api.AdSlot;
import common.base.core.callback.PictureCallback;
import app.core.lib.content.article.ArticleDetailNavigator;
import app.core.lib.content.article.ArticleHelper;
import app.core.lib.content.article.ArticleNavigator;
import app.core.lib.data.cache.CacheManager;
import app.manager.LanguageManager;
import app.dialog2.BaseDialog;
import app.dialog2.MessageDialog;
import app.dialog2.NoticeDialog;
import app.ui.launcher.ActivityLauncher;
import app.listener.DialogClickListener;
import common.base.core.listener.DownloadActionListener;
import common.base.core.listener.TkDownClickListener;
import core.base.app.listener.UserChangeListener;
import app.core.lib.network.builder.NetRequestBuilder;
import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.request.BaseRequest;
import app.core.lib.prefs.PrefsProvider;
import app.core.lib.prefs.UserPrefs;
import app.core.lib.result.ResultCallback;
import app.config.AppConfig;
import app.config.GameBoxUpdateManager;
import app.core.lib.settings.request.InviteRequest;
import app.data.model.ShareInfo;
import app.util.DialogManager;
import app.util.ShareTracker;
import app.util.SpanUtils2;
import app.util.ToastManager;
import app.core.lib.widget.span.LinkSpan;
import app.core.main.feature.report.ReportManager;
import app.core.main.fragment.MainNavigator;
import app.core.main.fragment.home.ModsHomeNavigator;
import app.core.main.fragment.home.ModsNavigator;
import app.ui.interactad.InteractAdWebViewFragment;
import app.core.main.fragment.list.ModsListFragment;
import app.core.main.fragment.mods.category.ModsCategoryNavigator;
import app.core.main.fragment.mods.comment.CommentNavigator;
import app.mods.fragment.RecommendModsFragment;
import app.mods.fragment.RequestModsSucFragment;
import app.core.main.fragment.mods.request.AdModsNavigator;
import app.core.main.fragment.mods.request.ModsRequestFragment;
import app.core.main.fragment.mods.search.ModsSearchNavigator;
import app.core.main.fragment.mods.topic.CompilationNavigator;
import app.core.main.fragment.mods.topic.TopicNavigator;
import app.core.main.fragment.tk.main.TkHomeNavigator;
import app.core.main.fragment.tk.main.TkNavigator;
import app.core.main.fragment.tk.tab.page.MainTabNavigator;
import app.core.main.fragment.tools.ToolsNavigator;
import app.core.main.fragment.web.PageNavigator;
import app.core.main.network.download.DownloadCallback;
import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.core.main.network.request.report.ReportRequest;
import app.core.main.os.file.FileProviderHelper;
import app.share.dialog.ShareImageDialog;
import app.core.main.utils.DeviceInfo;
import app.core.main.utils.NumberFormatter;
import app.core.main.utils.PackageUtils;
import app.core.main.utils.helper.TextFormatter;
import app.core.main.utils.helper.download.holder.TempDownloadHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.core.main.utils.navigation.PageLauncher;
import app.core.main.utils.navigation.SettingsNavigator;
import app.core.main.utils.notify.MessageManager;
import app.core.base.permission.PermissionHelper;
import app.core.stats.analytics.manager.AnalyticsManager;
import app.core.user.account.fragment.flow.AccountFlowNavigator;
import app.core.user.account.fragment.flow.AccountNavigator;
import app.core.user.account.session.UserSession;
import app.core.user.account.session.UserTracker;
import com.dalbera.plugin.login.fragment.LoginFragment;
import app.core.user.login.fragment.PasswordFragment;
import app.core.user.pay.event.bus.PayEventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.dalbera.ad.audience.AudienceApp;
import com.dalbera.android.activity.WakeupActivity;
import com.dalbera.android.app.InitActivity;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.game.topic.CompilationsItem;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.network.download.NetworkChangeHelper;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.android.widget.tk.TkDownloadBtn;
import com.dalbera.archive.tk.activity.TkMainActivity;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.comment.PictureViewItemBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.msg.MsgReceiverBean;
import com.dalbera.lib.bean.setting.ReportInfoBean;
import com.dalbera.lib.fcm.FCMApp;
import com.dalbera.lib.settings.bean.InviteBean;
import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;
import com.dalbera.plugin.user.bean.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 桥梁类，用于业务层与底层联通
 */
public abstract class ApplicationBridge extends LibApplication {

    /**
     * Picked once per instance, true or false with equal chance, when the application object is
     * created.
     */
    private boolean randomFlag = new Random().nextBoolean();

    @Override
    public void resubscribeFcmTopic() {
        FCMApp.getInstance().resubscribeTopic();
    }

    @Override
    public void refreshUserInfo() {
        UserSession.getInstance().refreshUserInfo();
    }

    @Override
    public void startTkMain(Context context) {
        TkMainActivity.start(context);
    }

    @Override
    public void startGameDownload(Context context, GameInfoAndTagBean bean) {
        // Turns the game inside the bean into a download record and starts it through the shared
        // DownloadManager instance, passing null for the two extra arguments; downloadGame instead
        // uses the static callback variant.
        DownloadFileBean downloadFileBean = DownloadFileBean.buildDownloadFileBean(bean.getGame());
        DownloadManager.getInstance().startDownload(context,downloadFileBean,null,null);
    }

    @Override
    public void showMessageNotification(MsgReceiverBean receiverBean) {
        MessageManager.getInstance().showNotification(receiverBean);
    }

    @Override
    public void openLauncherPage(Context context) {
        PageLauncher.open(context);
    }

    @Override
    public void handleFcmMessage(Context context, Bundle bundle) {
        FCMApp.getInstance().onMessageReceived(context, bundle);
    }

    @Override
    public void attachDownloadHolder(Activity context) {
        TempDownloadHolder.getInstance().attach(context);
    }

    @Override
    public CharSequence formatText(String name) {
        return TextFormatter.getInstance().format(name);
    }

    @Override
    public void detachDownloadHolder(Activity context) {
        TempDownloadHolder.getInstance().detach(context);
    }

    /**
     * Used twice by the ad-not-supported dialog: appended to the visible link text and opened when
     * that link is tapped.
     */
    private static final String DOWNLOAD_PAGE_URL = "http://m.appstore.example/download.html";

    @Override
    public Context wrapContext(Context newContext) {
        return null;
    }

    @Override
    public void setFcmCountry(String country) {
        // Calls getInstance before the static setter, so the FCM singleton is obtained before the
        // country is stored.
        FCMApp.getInstance();
        FCMApp.setCountry(country);
    }

    @Override
    public void downloadFile(Context context, DownloadFileBean bean, DownloadCallback callback) {
        // The context argument is not passed on; the bean and callback go to the static
        // DownloadManager entry point.
        DownloadManager.downloadWithCallback(bean,callback);
    }

    @Override
    public void checkGameBoxUpdate(Context context) {
        GameBoxUpdateManager.getInstance().checkUpdate(context, false);
    }

    @Override
    public void downloadGame(Context context, GameInfoAndTagBean bean, DownloadCallback callback) {
        DownloadFileBean downloadFileBean = DownloadFileBean.buildDownloadFileBean(bean.getGame());
        DownloadManager.downloadWithCallback(downloadFileBean, callback);
    }

    @Override
    public void onPageEnd(String event) {
        MobclickAgent.onPageEnd(event);
    }

    @Override
    public void updateUserVip(String orderId, long subscription, boolean enable) {
        // Changes the record only when the session user's userId equals orderId; any other id
        // leaves it untouched. The fields are set on the calling thread, and only the save is
        // posted to the main thread.
        final UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        if (!userInfo.userId.equals(orderId)) {
            return;
        }
        userInfo.vipFlag = enable;
        userInfo.subscriptionExpire = subscription;
        // The runnable captures the same userInfo object, so the saved record holds the flag and
        // expiry written just above.
        LibApplication.instance.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UserSession.getInstance().saveUserInfo(userInfo);
            }
        });
    }

    @Override
    public String getExtraString() {
        return null;
    }

    @Override
    public void onPageStart(String event) {
        MobclickAgent.onPageStart(event);
    }

    @Override
    public void checkPermissions(List<String> perms, List<String> notPermPerms, int requestCode, Object[] params, ResultCallback callback) {
        PermissionHelper.checkPermissions(perms, notPermPerms, requestCode, params, callback);
    }

    @Override
    public void onActivityPause(FragmentActivity context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void dismissMessageDialog(Context context) {
        DialogManager.getInstance().dismiss(context, MessageDialog.class);
    }

    @Override
    public void postPayEvent(String key) {
        PayEventBus.getInstance().post(key);
    }

    @Override
    public void dismissAllDialogs(Context context) {
        DialogManager.getInstance().dismissAll(context);
    }

    @Override
    public void onActivityResume(FragmentActivity context) throws NoSuchMethodException {
        MobclickAgent.onResume(context);
        // Analytics resume is recorded first, then the network state is checked through
        // NetworkChangeHelper.
        NetworkChangeHelper.checkNetwork();
    }

    @Override
    public void refreshConfigs(BaseRequest request) {
        // Refreshes the ad cache, posts the cache manager's request, and posts a network request
        // built with the stored preference parameters, in that order; the request argument is not
        // read.
        AdCache.getInstance().refresh();
        CacheManager.create().postRequest();
        NetRequestBuilder.create().setParams(PrefsProvider.getInstance().getParams()).postRequest();
    }

    @Override
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public void updateCurrentVip(long subscription, boolean enable) {
        // Skips the save when nothing would change: already VIP with the same expiry while
        // enabling, or not VIP while disabling. Example: vipFlag true, expiry 1000, enable true,
        // subscription 2000 passes both checks and saves expiry 2000; vipFlag false, enable false
        // returns at once.
        final UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo.vipFlag && enable && userInfo.subscriptionExpire == subscription) {
            return;
        }
        if (!userInfo.vipFlag && !enable) {
            return;
        }
        userInfo.vipFlag = enable;
        userInfo.subscriptionExpire = subscription;
        // The fields above are written on the calling thread; persistence through UserSession
        // happens on the main thread.
        LibApplication.instance.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UserSession.getInstance().saveUserInfo(userInfo);
            }
        });
    }

    @Override
    public Drawable loadAppIcon(PackageInfo info) {
        return PackageUtils.loadIcon(LibApplication.instance.getPackageManager(), info, true);
    }

    @Override
    public void removeDownloadListener(DownloadCallback callback) {
        DownloadQueue.getInstance().removeListener(callback);
    }

    @Override
    public String loadAppLabel(PackageInfo info) {
        return PackageUtils.loadLabel(LibApplication.instance.getPackageManager(), info);
    }

    @Override
    public void removeUserChangeListener(UserChangeListener listener) {
        UserSession.getInstance().removeUserChangeListener(listener);
    }

    @Override
    public String formatBespeakNum(int num) {
        // The count is formatted by NumberFormatter first, and that text fills the placeholder of
        // the bespeak string resource.
        return StringFormat.format(R.string.playmods_260_text_bespeak_num, NumberFormatter.format(num));
    }

    @Override
    public void reportGame(final ReportInfoBean bean) {
        // Records the report locally through ReportManager, then posts a ReportRequest carrying
        // the same game, version, CPU bit, package and version code fields.
        ReportManager.report(bean);

        new ReportRequest().setGameId(bean.gameId).setVersionId(bean.versionId).setCpuBit(bean.cpuBit)
                .setPackageName(bean.packageName).setVersionCode(bean.versionCode).postRequest();
    }

    @Override
    public List<String> getHttpHostList() {
        return AppConfig.getInstance().getChangeHttpList();
    }

    @Override
    public void showAdActionNotSupportDialog(final Context context) {
        // Resolved once so both link spans below share the same blue.
        final int color = getResources().getColor(com.dalbera.video.R.color.color_blue);
        // The message is assembled from eight string parts in order: part 2 is bold, parts 3 and 6
        // are grey, part 5 is an underlined link to the settings guide, and part 8 plus the
        // download page address is an underlined link that opens that address.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.playmods_dlg_ad_action_not_support_content_1));
        SpanUtils2.appendSpan(builder, new CharacterStyle() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setFakeBoldText(true);
            }
        }, getString(R.string.playmods_dlg_ad_action_not_support_content_2));
        SpanUtils2.appendSpan(builder, new CharacterStyle() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(0xffa5a5ad);
            }
        }, getString(R.string.playmods_dlg_ad_action_not_support_content_3));
        builder.append(getString(R.string.playmods_dlg_ad_action_not_support_content_4));
        builder.append(" ");
        // Tapping this span opens the settings guide using the context passed to this method.
        SpanUtils2.appendSpan(builder, new LinkSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转
                SettingsNavigator.openGuide(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(color);
                tp.setUnderlineText(true);
            }
        }, getString(R.string.playmods_dlg_ad_action_not_support_content_5));
        SpanUtils2.appendSpan(builder, new CharacterStyle() {
            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(0xffa5a5ad);
            }
        }, getString(R.string.playmods_dlg_ad_action_not_support_content_6));
        builder.append(getString(R.string.playmods_dlg_ad_action_not_support_content_7));
        SpanUtils2.appendSpan(builder, new LinkSpan() {
            @Override
            public void onClick(View widget) {
                ShareTracker.getInstance().openUrl(DOWNLOAD_PAGE_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setColor(color);
                tp.setUnderlineText(true);
            }
        }, new StringBuilder(getString(R.string.playmods_dlg_ad_action_not_support_content_8)).append(DOWNLOAD_PAGE_URL));
        // The spanned text is set as the message, and only the third button, labelled OK, is
        // configured.
        new NoticeDialog.Builder(context).setMessageText(builder).setThirdButtonResId(R.string.playmods_text_ok).show();
    }

    @Override
    public String getAppDeviceId() {
        return DeviceInfo.getInstance().getDeviceId();
    }

    @Override
    public void showCpuNotSupportDialog(Context context, final Runnable runnable) {
        // runnable runs only from the positive button; dismissing the dialog any other way does
        // not run it.
        new NoticeDialog.Builder(context).setMessageResId(R.string.playmods_dlg_notice_cpu_not_support).setPositiveListener(new DialogClickListener() {
            @Override
            public void onClick(View view, BaseDialog dialog) {
                runnable.run();
            }
        }).show();
    }

    @Override
    public void showMessage(Context context, CharSequence text) {
        // Always forces the dialog to show in the background by passing true.
        showMessageDialog(context, text, true);
    }

    @Override
    public View createDownloadButton(Context context, LayoutInflater inflater, DownloadFileBean fileBean) {
        // Delegates with empty placement, fromType and fromDetail, so the button carries no source
        // information.
        return createDownloadButtonWithSource(context, inflater, fileBean, "", "", "");
    }

    @Override
    public void showMessageDialog(Context context, CharSequence text, boolean isForceShowInBg) {
        Class cls = MessageDialog.class;
        // Reuses a MessageDialog already tracked for this context, so a second call changes the
        // text of the open dialog instead of stacking a new one.
        MessageDialog dialog = (MessageDialog) DialogManager.getInstance().find(context, cls);
        if (dialog == null) {
            dialog = new MessageDialog(context);
        }
        dialog.setForceShowInBg(isForceShowInBg);
        dialog.setMessage(text);
        DialogManager.getInstance().show(context, dialog);
    }

    @Override
    public View createDownloadButtonWithSource(Context context, LayoutInflater inflater, DownloadFileBean fileBean, String placement, String fromType, String fromDetail) {
        // Inflated without a parent, so the layout gets no parent parameters; the next line sets
        // match-parent width and height explicitly.
        GameDownloadHorizontalIBtn btn = (GameDownloadHorizontalIBtn) inflater.inflate(net.playmods.joker.R.layout.dlg_app_update_btn, null);
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btn.setDownloadFileBean(fileBean, true, false);
        btn.setSource(placement, fromType, fromDetail);
        return btn;
    }

    @Override
    public void onInstallError(Context context, Exception e) {
        // Only IOException produces a dialog; every other exception returns without any visible
        // effect.
        if (e instanceof IOException) {
            new NoticeDialog.Builder(context).setMessageResId(R.string.playmods_dlg_azq_notice_content)
                    .setSecondButtonResId(R.string.playmods_dlg_azq_notice_close)
                    .setFirstButtonResId(R.string.playmods_dlg_azq_notice_reboot)
                    .setPositiveListener(new DialogClickListener() {
                @Override
                public void onClick(View view, BaseDialog dialog) {
                    // The restart activity is launched from the application instance, not from the
                    // dialog's context.
                    ActivityLauncher.startActivity(LibApplication.instance, new Intent(LibApplication.instance, WakeupActivity.class));
                }
            }).show();
        }
    }

    @Override
    public String getIssueTypeUrl() {
        String specialDomain = AppConfig.getInstance().getWapDomain();
        String domain = "";
        if (!specialDomain.startsWith("http")) {
            domain = "https://";
        }
        domain = domain + "%s";
        if (!specialDomain.endsWith("/")) {
            domain = domain + "/";
        }
        domain = domain + "%s/issue/type";
        return String.format(domain, AppConfig.getInstance().getWapDomain(), UserPrefs.getInstance().getLanguage());
    }

    /**
     * Shows an ad before the action in runnable, or runs the action at once when an APK download
     * needs no ad. runnable is run once, from onAdClose or onAdFail, never from onAdShow, onAdLoad or
     * onAdClick.
     */
    @Override
    public void showAd(AdSlot type, AdConfigType configType, Object[] params, final Runnable runnable) {
        // Clears any bean left by an earlier call, so onAdShow cannot toast for a download that
        // belongs to another request.
        TempDownloadHolder.getInstance().setDownloadFileBean(null);
        DownloadFileBean fileBean = null;
        // For the APK download slot params must be non-null because it is iterated; if several
        // DownloadFileBean entries are present, the last one wins.
        if (AdSlot.APK_DOWN.equals(type)) {
            for (Object obj : params) {
                if (obj instanceof DownloadFileBean) {
                    fileBean = (DownloadFileBean) obj;
                }
            }
        }
        // A download that neither must show an ad nor is flagged by the ad cache skips the ad
        // entirely. An owner bean also opens settings first, and then the action runs at once.
        if (AdSlot.APK_DOWN.equals(type) && fileBean != null && !fileBean.mustShowAd && !AdCache.getInstance().needShowAd(fileBean)) {
            if (fileBean.isOwner()) {
                SettingsNavigator.openSettings(LibApplication.instance);
            }
            runnable.run();
            return;
        }
        // Kept for onAdShow, which shows the go-to-ad toast only for an owner bean on the APK
        // download slot.
        if (fileBean != null && fileBean.isOwner()) {
            TempDownloadHolder.getInstance().setDownloadFileBean(fileBean);
        }
        AudienceApp.loadAdWithCallback(this, type, configType, new AdCallback() {

            @Override
            public void onAdClose() {
                runnable.run();
            }

            @Override
            public void onAdShow(AdSlot type) {
                // Reads the bean back from the holder instead of the local variable, because the
                // holder was cleared at entry and set only for owner beans.
                DownloadFileBean fileBean = TempDownloadHolder.getInstance().getDownloadFileBean();
                if (fileBean != null && fileBean.isOwner() && AdSlot.APK_DOWN.equals(type)) {
                    ToastManager.getInstance().showToast(R.string.playmods_toast_goto_ad_by_down);
                }
            }

            @Override
            public void onAdFail() {
                runnable.run();
            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }

    @Override
    public CharSequence getSearchHint() {
        String hotWords = AppConfig.getInstance().getHotWord();
        // An empty or null configured hot word falls back to the default search hint string.
        if (TextUtils.isEmpty(hotWords)) {
            hotWords = getString(R.string.playmods_hint_input_search);
        }
        return hotWords;
    }

    @Override
    public void openArticles(Context context) {
        ArticleHelper.start(context);
    }

    @Override
    public Uri getFileUri(Context context, File file) {
        return FileProviderHelper.getUriForFile(context, file);
    }

    @Override
    public void openArticleList(Context context, String from, String fromPage) {
        ArticleNavigator.start(context, from, fromPage);
    }

    @Override
    public Class getInitActivityClass() {
        return InitActivity.class;
    }

    @Override
    public void openArticleDetail(Context context, String id, String from) {
        ArticleDetailNavigator.start(context, id, from);
    }

    @Override
    public String getInviteActivityUrl() {
        String url = AppConfig.getInstance().getInviteActivityUrl();
        // Falls back to a fixed invitation page address when the configuration has none.
        if (TextUtils.isEmpty(url)) {
            url = "https://resource.appstore.example/prd/html/inviteEvents.html";
        }
        return url;
    }

    @Override
    public void openModsHome(Context context) {
        ModsHomeNavigator.start(context);
    }

    @Override
    public String getMsgEnv() {
        return AppConfig.getInstance().getMsgEnv();
    }

    @Override
    public void openMods(Context context) {
        ModsNavigator.start(context);
    }

    @Override
    public PackageInfo getInstalledPackageInfo(String pkg) {
        try {
            // Flags 0 request only the basic package fields.
            return getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            // Any lookup failure, such as a package that is not installed, yields an empty
            // PackageInfo instead of null, so callers must check its fields rather than compare it
            // with null.
            return new PackageInfo();
        }
    }

    @Override
    public void openSettingsForResult(Activity activity, String phone, int cleanCache) {
        SettingsNavigator.openSettingsForResult(activity, phone, cleanCache);
    }

    @Override
    public String getPushToken() {
        return UserPrefs.getInstance().getPushInfo().pushToken;
    }

    @Override
    public void openComments(Context context, String modId, boolean showPublishComment, boolean isFromDiscover) {
        CommentNavigator.start(context, modId, showPublishComment, isFromDiscover);
    }

    @Override
    public void openModsList(Context context, int type) {
        ModsListFragment.start(context, type);
    }

    @Override
    public int getVersionCode() {
        // A fixed literal, not read from the package manager.
        return 2023091424;
    }

    @Override
    public long getSubscriptionExpire() {
        // Reads the expiry straight from the session's user record; this fails if the session has
        // no user record.
        return UserSession.getInstance().getUserInfo().subscriptionExpire;
    }

    @Override
    public void openAccount(Context context) {
        AccountNavigator.start(context);
    }

    @Override
    public View createTkDownloadButton(LayoutInflater from, GameInfo info, TkDownClickListener tkDownClickAction, DownloadActionListener downAction) {
        TkDownloadBtn btn = (TkDownloadBtn) from.inflate(net.playmods.joker.R.layout.tk_main_down_btn_layout, null);
        btn.setOnTKDownBtnClickAction(tkDownClickAction);
        btn.setOnDownAction(downAction);
        btn.setGameInfoBean(info);
        return btn;
    }

    @Override
    public void openAccountFlow(Context context, String toFragment) {
        AccountFlowNavigator.start(context, toFragment);
    }

    @Override
    public String getLoginUserId() {
        return UserSession.getInstance().getUserId();
    }

    @Override
    public void openModsRequest(Context context) {
        ModsRequestFragment.start(context);
    }

    @Override
    public void openAdModsRequest(Context context, AdBean adBean) {
        AdModsNavigator.start(context, adBean);
    }

    @Override
    public String getUserToken() {
        return UserSession.getInstance().getUserToken();
    }

    @Override
    public void openUrl(Context context, String url) {
        // String.valueOf turns a null url into the text "null" instead of passing null on.
        AppNavigator.openUrl(context, String.valueOf(url));
    }

    @Override
    public void openModsSearch(Context context, String pageId, String name, String searchFrom, boolean searchAlbum) {
        ModsSearchNavigator.start(context, pageId, name, searchFrom, searchAlbum);
    }

    @Override
    public void openModsCategory(Context context) {
        ModsCategoryNavigator.start(context);
    }

    @Override
    public String getVersionName() {
        // A fixed literal, not read from the package manager.
        return "2.6.0";
    }

    @Override
    public void openLogin(Context context) {
        LoginFragment.startLogin(context);
    }

    @Override
    public void openCompilation(Context context, AdBean adBean) {
        // Copies only the id, name and discover flag from the ad bean into a new compilation item
        // for the navigator.
        CompilationsItem item = new CompilationsItem();
        item.id = adBean.objId;
        item.title = adBean.name;
        item.isFromDiscover = adBean.isFromDiscover;
        CompilationNavigator.start(context, item);
    }

    @Override
    public void openSearch(Context context, String keyword) {
        SearchFragment.start(context, keyword);
    }

    @Override
    public void openLoginWithToast(Context context, String msg) {
        // The toast is shown before the login page opens.
        ToastManager.getInstance().showToast(msg);
        LoginFragment.startLogin(context);
    }

    @Override
    public void openTopic(Context context, String topicId) {
        TopicNavigator.start(context, topicId);
    }

    @Override
    public void openMainHome(Context context) {
        // Tab index 0 opens the home tab; openMainMine uses index 2.
        MainNavigator.start(context, 0);
    }

    @Override
    public void openGooglePay(Context context) {
        GooglePayFragment.start(context);
    }

    @Override
    public void openTk(Context context) {
        TkNavigator.start(context);
    }

    @Override
    public void openMainTab(Context context, String title, int currentIndex, int radioType) {
        MainTabNavigator.start(context, title, currentIndex, radioType);
    }

    @Override
    public void openPassword(Context context, String toFragment) throws NoSuchMethodException {
        PasswordFragment.start(context, toFragment);
    }

    @Override
    public void openInteractAd(Context context, String url) {
        InteractAdWebViewFragment.openUrl(context, url);
    }

    @Override
    public void shareImage(Context context, String title, String url, String logo) {
        ShareInfo shareInfo = new ShareInfo();
        // Appends a full-width vertical bar (U+FF5C) and the site name to the title shown in the
        // share dialog.
        shareInfo.title = title + "\uff5cappstore.example";
        shareInfo.link = url;
        shareInfo.imagePath = logo;
        ShareImageDialog.show(context, shareInfo);
    }

    @Override
    public void openWebPage(Activity context, String url, String name) {
        PageNavigator.start(context, url, name);
    }

    @Override
    public void shareInviteCode(final Context context) {
        // The request is posted at the end of this method, and the share dialog appears only in
        // onSuccess after the server returns an invite code.
        BaseRequest<InviteBean> request = new InviteRequest();
        request.setCallback(new DataCallback<InviteBean>() {
            @Override
            public void onFailure(EntityResponseBean<InviteBean> responseBean) {
                super.onFailure(responseBean);
            }

            @Override
            public void onSuccess(final EntityResponseBean<InviteBean> responseBean) {
                super.onSuccess(responseBean);

                // A missing response or payload shows nothing. Failures get only the default
                // handling in super.onFailure.
                if (responseBean == null || responseBean.data == null) {
                    return;
                }
                ShareInfo shareInfo = new ShareInfo();
                // The invite code is both the share title and the query value of the invite page
                // link; the image path is left empty and a copied-code tip is supplied.
                shareInfo.title = responseBean.data.code;
                shareInfo.link = "https://resource.appstore.example/dev/html/invite/index.html?invite=" + responseBean.data.code;
                shareInfo.imagePath = "";
                // ApplicationBridge.this is needed because getString is called from inside the
                // anonymous callback.
                shareInfo.copyTip = ApplicationBridge.this.getString(R.string.playmods_text_invitation_code_copied);
                ShareImageDialog.show(context, shareInfo);
            }
        });
        request.postRequest();
    }

    @Override
    public void openPictureSelector(Context context, ArrayList<String> strings, int index, PictureCallback callback) {
        SettingsNavigator.openPictureSelector(context, strings, index, callback);
    }

    @Override
    public void shareImageWithSubtitle(Activity context, String title, String subTitle, String url, String logo) {
        ShareInfo shareInfo = new ShareInfo();
        // Title and subtitle are joined with a newline into the single title field.
        shareInfo.title = title + "\n" + subTitle;
        shareInfo.link = url;
        shareInfo.imagePath = logo;
        ShareImageDialog.show(context, shareInfo);
    }

    @Override
    public void openLoginWithCallback(Context context, Runnable runnable) {
        LoginFragment.startLoginWithCallback(context, runnable);
    }

    @Override
    public void openMainMine(Context context) {
        MainNavigator.start(context, 2);
    }

    @Override
    public void openLoginDirect(Context context) {
        LoginFragment.startLoginAndHome(context);
    }

    @Override
    public void openTkHome(Context context) {
        TkHomeNavigator.start(context);
    }

    @Override
    public void addDownloadListener(DownloadCallback callback) {
        DownloadQueue.getInstance().addListener(callback);
    }

    @Override
    public void openSettings(Context context) {
        SettingsNavigator.openSettings(context);
    }

    @Override
    public void addUserChangeListener(UserChangeListener listener) {
        UserSession.getInstance().addUserChangeListener(listener);
    }

    @Override
    public void openPictureViewer(Context context, List<PictureViewItemBean> itemBeans, int currentIndex, boolean followVideoScale) {
        AppNavigator.openPictureViewer(context, itemBeans, currentIndex, followVideoScale);
    }

    @Override
    public boolean isFacebookAdEnabled() {
        return AppConfig.getInstance().isFacebookAdEnabled();
    }

    @Override
    public void setupWebView(Object browser, View webView) {

    }

    @Override
    public void openTools(Context context) {
        ToolsNavigator.start(context);
    }

    @Override
    public AdController createAdController(AdSlot type) {
        // VIP users get no ad controller; null is also returned when the ad SDK instance does not
        // exist, so callers must handle null.
        if (isVip()) {
            return null;
        }
        if (AudienceApp.instance == null) {
            return null;
        }
        return AudienceApp.instance.createAdController(type);
    }

    @Override
    public boolean isGlobalDownloadShareEnabled() {
        return AppConfig.getInstance().isGlobalDownloadShareEnabled();
    }

    @Override
    public void openRecommendMods(Context context, String gameId, IBinder binder) {
        RecommendModsFragment.startRecommendMods(context, gameId, binder);
    }

    @Override
    public void cancelNotification(String pkg) {
        // A null or empty package name returns without cancelling anything.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // The package name's hashCode is used as the notification id passed to MessageManager.
        MessageManager.getInstance().cancelNotification(pkg.hashCode());
    }

    @Override
    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    @Override
    public void openRequestSuccess(Context context, String name) {
        RequestModsSucFragment.launchRequestSuccess(context, name);
    }

    @Override
    public void changeLanguage(String language) {
        // Saves the language first, then pushes it to FCM, refreshes the user info and analytics,
        // updates the tracker, and finally restarts the main screen on tab 0 using the application
        // as context.
        UserPrefs.getInstance().setLanguage(language);
        FCMApp.setLanguage(language);
        UserSession.getInstance().refreshUserInfo();
        AnalyticsManager.getInstance().refresh(this);
        UserTracker.getInstance().setLanguage(language);
        MainNavigator.start(this, 0);
    }

    @Override
    public boolean isVip() {
        return UserSession.getInstance().isVip();
    }

    @Override
    public void openAccountFlowDirect(Context context, String toFragment) {
        AccountFlowNavigator.startWithFlag(context, toFragment, true);
    }

}
