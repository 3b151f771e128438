package com.dalbera.lib.app;

import common.base.ad.config.AdType2;
import common.base.ad.config.AdConfigType;
import common.base.ad.config.AdRequest;
import common.base.download.manager.callback.DownloadCallback;
import common.base.core.app.BaseApplication;
import common.base.core.callback.PictureCallback;
import common.base.core.log.AppLog;
import common.base.core.manager.notify.NotifyUtil;
import common.base.core.listener.DownloadActionListener;
import common.base.core.listener.UserChangeListener;
import common.base.core.listener.TkDownClickListener;
import common.base.core.choice.MultiChoiceListener;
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

/**
 * Base application: keeps a static handle to the running instance, caches display density at
 * startup, and declares every host hook a subclass must supply. CompatibilityApp shows the minimal
 * version, where all hooks are no-ops.
 */
public abstract class LibApplication extends BaseApplication {

    /**
     * Null until the first onCreate, and replaced by every later onCreate, for example each
     * CompatibilityApp.bootstrap. It is volatile so other threads see the assignment without extra
     * locking.
     */
    public static volatile LibApplication instance;

    public LibApplication() {
        super();
    }

    /**
     * ARGB values. shadowColor is black with alpha 0x30, 48 of 255, about 19% opaque. dividerColor
     * is fully opaque with each channel 0xDE, which is 222. Both are mutable statics shared by
     * every caller.
     */
    public static int shadowColor = 0x30000000;
    public static int dividerColor = 0xFFDEDEDE;
    /**
     * density is pixels per dp: on a 320 dpi screen it is 2.0, so 16 dp equals 32 px.
     * scaledDensity also applies the user font scale: 2.0 × 1.15 = 2.3 px per sp.
     */
    public float density;
    public float scaledDensity;

    public void notifyUser(Context ctx, String eventLabel, String key) {
        NotifyUtil.sendNotify(ctx, eventLabel, key);
    }

    @Override
    public void onCreate() {
        // Assigned first, because the display lookup below goes through instance.
        instance = this;
        AppLog.logValue("onCreate", 22222222);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        scaledDensity = dm.scaledDensity;

        // super.onCreate runs last, so density and scaledDensity are already filled when it runs.
        super.onCreate();
    }

    public abstract List<String> getDefaultTags();

    public abstract void initSdk();

    public abstract void handleMessage(MsgReceiverBean msgReceiverBean);

    public abstract void initNetwork(Context context);

    public abstract void onAppExit();

    public abstract void clearCache();

    public abstract void onReceiveExtras(Context ctx, Bundle data);

    public abstract void registerActivity(Activity activity);

    public abstract void unregisterActivity(Activity activity);

    public abstract void logEvent(String key);

    public abstract void startDownload(Context ctx, DownloadFileBean download, DownloadCallback callback);

    public abstract void checkUpdate(Context ctx);

    public abstract void startGameInstall(Context ctx, GameInfoAndTagBean game, DownloadCallback callback);

    public abstract void runOnMainThread(Runnable action);

    public abstract boolean isFirstLaunch();

    public abstract void initCrashReporter();

    public abstract void initImageLoader(Context ctx);

    public abstract void startGameDownload(Context ctx, GameInfoAndTagBean game);

    public abstract void saveToken(String token);

    public abstract void addDownloadListener(DownloadCallback listener);

    public abstract String getPackageLabel(PackageInfo info);

    public abstract void addAccountListener(UserChangeListener listener);

    public abstract void submitReport(ReportInfoBean report);

    public abstract void openFeedback(Context ctx);

    public abstract String getDeviceId();

    public abstract void showToast(Context ctx, CharSequence message);

    public abstract void showToastWithDuration(Context ctx, CharSequence message, boolean isLong);

    public abstract void reportException(Context ctx, Exception e);

    public abstract String getUserAgent();

    public abstract void openUrlInBrowser(Context ctx, String url, String title);

    public abstract void copyToClipboard(Context ctx, String label, String content);

    public abstract String getVersionName();

    public abstract void exitApp(Context ctx);

    public abstract String getBuildType();

    public abstract PackageInfo getPackageInfo(String pkgId);

    public abstract void requestPermission(Activity activity, String permission, int code);

    public abstract String getDeviceModel();

    public abstract void openGameDetail(Context ctx, String gameId, boolean autoDownload, boolean isExactGame);

    public abstract Map<String, String> getHeaders();

    public abstract void openTab(Context ctx, int index);

    public abstract long getInstallTime();

    public abstract void openMessageCenter(Context ctx);

    public abstract void openSearch(Context ctx, String keyword);

    public abstract String getCountryCode();

    public abstract void openLogin(Context ctx);

    public abstract String getLanguage();

    public abstract void showAd(Context ctx, AdBean bean);

    public abstract String getPlatform();

    public abstract void openUserProfile(Context ctx, String userId);

    public abstract int getVersionCode();

    public abstract void openWebPage(Context ctx, String url, String title, String desc, boolean showAd);

    public abstract String getDeviceBrand();

    public abstract void openHome(Context ctx);

    public abstract void clearUserData(Context ctx);

    public abstract void openTopic(Context ctx, String topicId);

    public abstract void openVideo(Context ctx, String videoId);

    public abstract void openRank(Context ctx);

    public abstract void openSetting(Context ctx);

    public abstract void openNotice(Context ctx);

    public abstract void openComments(Context ctx, String gameId, int commentType, int score);

    /**
     * Callers through a LibApplication reference must catch the checked NoSuchMethodException.
     * CompatibilityApp's override drops the throws clause, so calls through that type need no
     * catch. showFragment works the same way.
     */
    public abstract void openGame(Context ctx, String gameId) throws NoSuchMethodException;

    public abstract void openAuthor(Context ctx, String authorId);

    public abstract void openShare(Context ctx, String title, String url, String iconUrl);

    public abstract void openDownloadPage(Activity activity, String gameId, String private_gameId);

    public abstract void openCategory(Context ctx);

    public abstract void openPictureViewer(Context ctx, ArrayList<String> gameId, int imageUrl, PictureCallback imagePrivilege);

    public abstract void openFeedbackWith(Activity activity, String title, String message, String deviceId, String pkgName);

    public abstract void runAfterLogin(Context ctx, Runnable runnable);

    public abstract void openWelcome(Context ctx);

    public abstract void openGuide(Context ctx);

    public abstract boolean isDebug();

    public abstract void openCoupon(Context ctx);

    public abstract void registerDownloadObserver(DownloadCallback listener);

    public abstract boolean isNetworkAvailable(Context ctx);

    public abstract void openVip(Context ctx);

    public abstract void removeAccountListener(UserChangeListener listener);

    public abstract boolean isNightMode();

    public abstract void openShop(Context ctx);

    /**
     * May return null, as CompatibilityApp does, so callers must check before using the request.
     */
    public abstract AdRequest createRequest(AdType2 adPosition);

    public abstract void setCookie(String token);

    public abstract void setServerUrl(String url);

    public abstract boolean isTablet();

    public abstract boolean isLogin();

    public abstract void handleDownloadTask(DownloadTask task);

    public abstract String getChannelName();

    public abstract void recordPlayState(long duration, boolean autoDownload);

    public abstract void bindServiceToken(Context context, String packageName, IBinder service);

    public abstract void bindView(Object model, View view);

    public abstract Class getMainActivityClass();

    public abstract Uri getFileUri(Context ctx, File file);

    /**
     * This is a separate hook from the framework's getApplicationContext. A subclass may return
     * null here.
     */
    public abstract Context getAppContext();

    public abstract void runWithPermission(Context ctx, Runnable runnable);

    public abstract Drawable getPackageIcon(PackageInfo info);

    public abstract CharSequence getAppName();

    public abstract void showFragment(FragmentActivity ctx) throws NoSuchMethodException;

    public abstract void previewPictures(Context ctx, List<PictureViewItemBean> imageList, int initialIndex, boolean editable);

    public abstract void openAppSettings(Context ctx);

    public abstract void executeWithCallback(AdType2 adPosition, AdConfigType adMode, Object[] adView, Runnable callback);

    public abstract void showDialogFragment(FragmentActivity ctx);

    public abstract void openProfileEdit(Context ctx, String targetUrl);

    /**
     * Subclasses decide what wrapping means. CompatibilityApp returns null instead of the base
     * context.
     */
    public abstract Context wrapContext(Context base);

    public abstract void showMultiChoice(List<String> items, List<String> initialSelection, int desiredPosition, Object[] listener, MultiChoiceListener title);

    public abstract View createDownloadView(Context ctx, LayoutInflater inflater, DownloadFileBean download);

    public abstract CharSequence getLocalizedText(String message);

    public abstract String getErrorMessage(int eventName);

    public abstract void restartApp(Context ctx);

    public abstract void openRoom(Context ctx, String roomId);

    public abstract View createGameCard(LayoutInflater inflater, GameInfo gameInfo, TkDownClickListener clickListener, DownloadActionListener listener);

    public abstract View createGameItemView(Context ctx, LayoutInflater inflater, DownloadFileBean game, String badgeText, String titleOverride, String descriptionOverride);

    public abstract void openFolder(String folderPath);

    public abstract void reportDuration(String message, long item, boolean error);

    public abstract void openAdLink(Context ctx, AdBean bean);

    public abstract void setUserAgent(String userAgent);

    public abstract void initPermissions(Context context);

    public abstract void initAnalytics(Context context);

    public abstract boolean isSplashShown();
}
