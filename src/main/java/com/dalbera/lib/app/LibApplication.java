/*
 * Base application type that library code reaches through the static instance field, as
 * H5WebViewActivity does for string resources. onCreate publishes the object first, records
 * density and scaled density from the default display, and only then runs BaseApplication's own
 * startup. Every other method is abstract, so its behaviour lies entirely in a subclass.
 * CompatibilityApp gives each hook an empty body or a default value.
 */
package com.dalbera.lib.app;

import lib.common.ads.api.AdSlot;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdController;
import app.core.main.network.download.DownloadCallback;
import common.base.core.app.BaseApplication;
import common.base.core.callback.PictureCallback;
import app.log.AppLog;
import common.base.core.manager.notify.NotifyUtil;
import common.base.core.listener.DownloadActionListener;
import core.base.app.listener.UserChangeListener;
import common.base.core.listener.TkDownClickListener;
import app.core.lib.result.ResultCallback;
import common.base.core.task.download.DownloadTask;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.bean.comment.PictureViewItemBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.msg.MsgReceiverBean;
import com.dalbera.lib.bean.setting.ReportInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class LibApplication extends BaseApplication {

    /**
     * Null until some onCreate runs, and each later onCreate overwrites it with the newer object.
     * volatile makes the write in onCreate visible to reads on other threads without locking.
     */
    public static volatile LibApplication instance;

    public LibApplication() {
        super();
    }

    /**
     * Static and not final, so these colour values are shared by every reader and can be
     * reassigned from anywhere.
     */
    public static int shadowColor = 0x30000000;
    public static int dividerColor = 0xFFDEDEDE;
    /**
     * Both are 0.0 until onCreate runs, so code that multiplies a dp value by density before then
     * gets 0 pixels.
     */
    public float density;
    public float scaledDensity;

    /**
     * Pass-through method: the context, label and key go unchanged to NotifyUtil.sendNotify.
     */
    public void notifyUser(Context ctx, String eventLabel, String key) {
        NotifyUtil.sendNotify(ctx, eventLabel, key);
    }

    @Override
    public void onCreate() {
        // Set before anything else because the next lines read the window service through
        // instance. BaseApplication's startup, which runs last, already sees it set.
        instance = this;
        AppLog.logValue("onCreate", 22222222);
        // getMetrics fills dm from the default display. density converts dp to pixels, and
        // scaledDensity also folds in the user's font scale: density 2.0 with font scale 1.15
        // gives scaledDensity 2.3.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        scaledDensity = dm.scaledDensity;

        // Runs last, after instance and both density fields are set.
        super.onCreate();
    }

    /**
     * CompatibilityApp returns null here, so callers going through instance must allow a null host
     * list.
     */
    public abstract List<String> getHttpHostList();

    public abstract void resubscribeFcmTopic();

    public abstract void showMessageNotification(MsgReceiverBean msgReceiverBean);

    public abstract void openTk(Context context);

    public abstract void onAppExit();

    public abstract void refreshUserInfo();

    public abstract void handleFcmMessage(Context ctx, Bundle data);

    public abstract void attachDownloadHolder(Activity activity);

    public abstract void detachDownloadHolder(Activity activity);

    public abstract void changeLanguage(String key);

    public abstract void downloadFile(Context ctx, DownloadFileBean download, DownloadCallback callback);

    public abstract void checkGameBoxUpdate(Context ctx);

    public abstract void downloadGame(Context ctx, GameInfoAndTagBean game, DownloadCallback callback);

    /**
     * The subclass decides which thread runs the action, and CompatibilityApp's version runs
     * nothing.
     */
    public abstract void runOnMainThread(Runnable action);

    public abstract boolean isVip();

    public abstract void initCrashReporter();

    public abstract void initImageLoader(Context ctx);

    public abstract void startGameDownload(Context ctx, GameInfoAndTagBean game);

    public abstract void cancelNotification(String token);

    public abstract void addDownloadListener(DownloadCallback listener);

    public abstract String loadAppLabel(PackageInfo info);

    public abstract void addUserChangeListener(UserChangeListener listener);

    public abstract void reportGame(ReportInfoBean report);

    public abstract void openModsRequest(Context ctx);

    // Named apart from Context's int getDeviceId() and getUserId(), which the SDK now declares.
    public abstract String getAppDeviceId();

    public abstract void showMessage(Context ctx, CharSequence message);

    public abstract void showMessageDialog(Context ctx, CharSequence message, boolean isLong);

    public abstract void onInstallError(Context ctx, Exception e);

    public abstract String getExtraString();

    public abstract void openArticleList(Context ctx, String url, String title);

    public abstract void copyToClipboard(Context ctx, String label, String content);

    public abstract String getVersionName();

    public abstract void dismissAllDialogs(Context ctx);

    public abstract String getMsgEnv();

    public abstract PackageInfo getInstalledPackageInfo(String pkgId);

    public abstract void openSettingsForResult(Activity activity, String permission, int code);

    public abstract String getIssueTypeUrl();

    /**
     * CompatibilityApp names the two booleans showTab and autoScroll. Only their order ties the
     * two declarations together.
     */
    public abstract void openComments(Context ctx, String gameId, boolean autoDownload, boolean isExactGame);

    /**
     * May be null, as in CompatibilityApp, rather than an empty map.
     */
    public abstract Map<String, String> getHeaders();

    public abstract void openModsList(Context ctx, int index);

    public abstract long getSubscriptionExpire();

    public abstract void openArticles(Context ctx);

    public abstract void openSearch(Context ctx, String keyword);

    public abstract void openLoginWithToast(Context ctx, String msg);

    public abstract String getInviteActivityUrl();

    public abstract void openLogin(Context ctx);

    public abstract String getLanguage();

    public abstract void openAdModsRequest(Context ctx, AdBean bean);

    public abstract String getPushToken();

    public abstract void openAccountFlow(Context ctx, String userId);

    public abstract int getVersionCode();

    /**
     * CompatibilityApp names the last two slots theme and isDownload, and arguments bind by
     * position.
     */
    public abstract void openModsSearch(Context ctx, String url, String title, String desc, boolean showAd);

    public abstract String getLoginUserId();

    public abstract void openMainHome(Context ctx);

    public abstract void dismissMessageDialog(Context ctx);

    public abstract void openTopic(Context ctx, String topicId);

    public abstract void openInteractAd(Context ctx, String videoId);

    public abstract void openModsHome(Context ctx);

    public abstract void openSettings(Context ctx);

    public abstract void showAdActionNotSupportDialog(Context ctx);

    /**
     * CompatibilityApp names the two ints replyId and floorIndex, and arguments bind by position.
     */
    public abstract void openMainTab(Context ctx, String gameId, int commentType, int score);

    /**
     * Declares the checked NoSuchMethodException, so calls through a LibApplication reference must
     * catch or rethrow it even where the override drops the clause.
     */
    public abstract void openPassword(Context ctx, String gameId) throws NoSuchMethodException;

    public abstract void openRequestSuccess(Context ctx, String authorId);

    /**
     * CompatibilityApp names these title, desc and url. Callers must follow the position, not the
     * name.
     */
    public abstract void shareImage(Context ctx, String title, String url, String iconUrl);

    /**
     * CompatibilityApp names the two strings url and fileName, and arguments bind by position.
     */
    public abstract void openWebPage(Activity activity, String gameId, String private_gameId);

    public abstract void openModsCategory(Context ctx);

    /**
     * The override calls these slots imageList, index and callback. Only their order and types
     * link the two declarations.
     */
    public abstract void openPictureSelector(Context ctx, ArrayList<String> gameId, int imageUrl, PictureCallback imagePrivilege);

    public abstract void shareImageWithSubtitle(Activity activity, String title, String message, String deviceId, String pkgName);

    public abstract void openLoginWithCallback(Context ctx, Runnable runnable);

    public abstract void openLauncherPage(Context ctx);

    public abstract void openTkHome(Context ctx);

    public abstract boolean isDebug();

    public abstract void shareInviteCode(Context ctx);

    public abstract void removeDownloadListener(DownloadCallback listener);

    public abstract boolean isNetworkAvailable(Context ctx);

    public abstract void openGooglePay(Context ctx);

    public abstract void removeUserChangeListener(UserChangeListener listener);

    public abstract boolean isFacebookAdEnabled();

    public abstract void openMods(Context ctx);

    public abstract AdController createAdController(AdSlot adPosition);

    public abstract void postPayEvent(String token);

    public abstract void setFcmCountry(String url);

    public abstract boolean isGlobalDownloadShareEnabled();

    public abstract boolean isLogin();

    public abstract void handleDownloadTask(DownloadTask task);

    public abstract String getUserToken();

    /**
     * The override names these gameId and isRunning, and the first long arrives there whatever it
     * is called here.
     */
    public abstract void updateCurrentVip(long duration, boolean autoDownload);

    public abstract void openRecommendMods(Context context, String packageName, IBinder service);

    public abstract void setupWebView(Object model, View view);

    public abstract Class getInitActivityClass();

    public abstract Uri getFileUri(Context ctx, File file);

    /**
     * CompatibilityApp returns null, so callers cannot count on a non-null Context from this
     * method.
     */
    public abstract Context getAppContext();

    public abstract void showCpuNotSupportDialog(Context ctx, Runnable runnable);

    public abstract Drawable loadAppIcon(PackageInfo info);

    public abstract CharSequence getSearchHint();

    /**
     * Callers holding a LibApplication must handle NoSuchMethodException, although
     * CompatibilityApp's override declares none.
     */
    public abstract void onActivityResume(FragmentActivity ctx) throws NoSuchMethodException;

    public abstract void openPictureViewer(Context ctx, List<PictureViewItemBean> imageList, int initialIndex, boolean editable);

    public abstract void openAccount(Context ctx);

    public abstract void showAd(AdSlot adPosition, AdConfigType adMode, Object[] adView, Runnable callback);

    public abstract void onActivityPause(FragmentActivity ctx);

    public abstract void openAccountFlowDirect(Context ctx, String targetUrl);

    /**
     * Receives the base context, and CompatibilityApp returns null rather than the argument.
     */
    public abstract Context wrapContext(Context base);

    /**
     * CompatibilityApp names the slots items, checkedItems, maxChoice, args and listener, with the
     * ResultCallback last.
     */
    public abstract void checkPermissions(List<String> items, List<String> initialSelection, int desiredPosition, Object[] listener, ResultCallback title);

    public abstract View createDownloadButton(Context ctx, LayoutInflater inflater, DownloadFileBean download);

    public abstract CharSequence formatText(String message);

    public abstract String formatBespeakNum(int eventName);

    public abstract void openMainMine(Context ctx);

    public abstract void openUrl(Context ctx, String roomId);

    public abstract View createTkDownloadButton(LayoutInflater inflater, GameInfo gameInfo, TkDownClickListener clickListener, DownloadActionListener listener);

    public abstract View createDownloadButtonWithSource(Context ctx, LayoutInflater inflater, DownloadFileBean game, String badgeText, String titleOverride, String descriptionOverride);

    public abstract void onPageEnd(String folderPath);

    /**
     * CompatibilityApp names these eventName, duration and isValid, and arguments bind by
     * position.
     */
    public abstract void updateUserVip(String message, long item, boolean error);

    public abstract void openCompilation(Context ctx, AdBean bean);

    public abstract void onPageStart(String userAgent);

    public abstract void openTools(Context context);

    public abstract void openLoginDirect(Context context);

    public abstract boolean isSplashShown();

    public abstract void openArticleDetail(Context ctx, String id, String from);

    public abstract void refreshConfigs(BaseRequest request);

    public abstract void startTkMain(Context ctx);
}
