package com.dalbera.lib.app;

import common.base.ad.config.AdType2;
import common.base.ad.config.AdConfigType;
import common.base.ad.config.AdRequest;
import common.base.download.manager.callback.DownloadCallback;
import common.base.core.callback.PictureCallback;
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
import android.view.LayoutInflater;
import android.view.View;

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
 * LibApplication in which every abstract hook is a no-op. Void methods do nothing, object getters
 * return null, boolean getters return false and number getters return 0. Anything calling through
 * this type must tolerate null from getters such as getAppContext, getHeaders, getUserAgent or
 * getDeviceId.
 */
public class CompatibilityApp extends LibApplication {
    public CompatibilityApp() {
        super();
    }

    /**
     * Builds an application object outside the framework lifecycle. The base context must be
     * attached before onCreate, because LibApplication.onCreate calls getSystemService on it.
     * onCreate also sets LibApplication.instance to this object, and calling bootstrap again
     * replaces it.
     */
    public static void bootstrap(Context context) {
        CompatibilityApp app = new CompatibilityApp();
        app.attachBaseContext(context);
        app.onCreate();
    }

    /**
     * This hook and the others below with empty bodies accept their arguments and ignore them.
     * Listeners passed in are never stored or called.
     */
    @Override
    public void setServerUrl(String url) {

    }

    @Override
    public void initSdk() {

    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void initAnalytics(Context context) {

    }

    @Override
    public void startGameDownload(Context context, GameInfoAndTagBean bean) {

    }

    @Override
    public void handleMessage(MsgReceiverBean msg) {

    }

    @Override
    public void initNetwork(Context context) {

    }

    @Override
    public void onReceiveExtras(Context context, Bundle bundle) {

    }

    /**
     * Always false, so code that branches on login state takes the logged-out path.
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void registerActivity(Activity activity) {

    }

    /**
     * Returns null, so callers that set this text on a view get no localized string.
     */
    @Override
    public CharSequence getLocalizedText(String key) {
        return null;
    }

    @Override
    public void unregisterActivity(Activity activity) {

    }

    @Override
    public void logEvent(String eventName) {

    }

    @Override
    public void startDownload(Context context, DownloadFileBean downloadFileBean, DownloadCallback downloadCallback) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void checkUpdate(Context context) {

    }

    @Override
    public void startGameInstall(Context context, GameInfoAndTagBean bean, DownloadCallback callback) {

    }

    @Override
    public void saveToken(String token) {

    }

    @Override
    public void reportDuration(String eventName, long duration, boolean isValid) {

    }

    /**
     * The runnable is dropped and never executed, on any thread.
     */
    @Override
    public void runOnMainThread(Runnable runnable) {

    }

    @Override
    public void openFolder(String folderPath) {

    }

    @Override
    public void showMultiChoice(List<String> items, List<String> checkedItems, int maxChoice, Object[] args, MultiChoiceListener listener) {

    }

    @Override
    public void initCrashReporter() {

    }

    @Override
    public void showDialogFragment(FragmentActivity activity) {

    }

    @Override
    public void initImageLoader(Context context) {

    }

    @Override
    public void setUserAgent(String userAgent) {

    }

    @Override
    public void initPermissions(Context context) {

    }

    @Override
    public void showFragment(FragmentActivity activity) {

    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public void handleDownloadTask(DownloadTask task) {

    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public void recordPlayState(long gameId, boolean isRunning) {

    }

    @Override
    public Drawable getPackageIcon(PackageInfo packageInfo) {
        return null;
    }

    @Override
    public void addDownloadListener(DownloadCallback listener) {

    }

    @Override
    public String getPackageLabel(PackageInfo packageInfo) {
        return null;
    }

    @Override
    public void addAccountListener(UserChangeListener listener) {

    }

    @Override
    public String getErrorMessage(int errorCode) {
        return null;
    }

    @Override
    public void submitReport(ReportInfoBean reportInfoBean) {

    }

    @Override
    public List<String> getDefaultTags() {
        return null;
    }

    @Override
    public void openFeedback(Context context) {

    }

    @Override
    public String getDeviceId() {
        return null;
    }

    /**
     * The runnable is never run, so work gated behind the permission never happens. runAfterLogin
     * behaves the same way.
     */
    @Override
    public void runWithPermission(Context context, Runnable runnable) {

    }

    /**
     * Returns null rather than the given context, so a caller that wraps a base context through
     * here receives null.
     */
    @Override
    public Context wrapContext(Context context) {
        return null;
    }

    @Override
    public void showToast(Context context, CharSequence text) {

    }

    @Override
    public View createDownloadView(Context context, LayoutInflater layoutInflater, DownloadFileBean downloadFileBean) {
        return null;
    }

    @Override
    public void showToastWithDuration(Context context, CharSequence message, boolean isLong) {

    }

    @Override
    public View createGameItemView(Context context, LayoutInflater layoutInflater, DownloadFileBean game, String categoryPosition, String updateTime, String fileSize) {
        return null;
    }

    @Override
    public void reportException(Context context, Exception e) {

    }

    @Override
    public String getUserAgent() {
        return null;
    }

    /**
     * The callback is never invoked.
     */
    @Override
    public void executeWithCallback(AdType2 adType, AdConfigType configType, Object[] params, Runnable runnable) {

    }

    @Override
    public CharSequence getAppName() {
        return null;
    }

    @Override
    public void openAppSettings(Context context) {

    }

    @Override
    public Uri getFileUri(Context context, File file) {
        return null;
    }

    @Override
    public void openUrlInBrowser(Context context, String url, String title) {

    }

    @Override
    public Class getMainActivityClass() {
        return null;
    }

    @Override
    public void copyToClipboard(Context context, String label, String content) {

    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public void exitApp(Context context) {

    }

    @Override
    public String getBuildType() {
        return null;
    }

    @Override
    public void restartApp(Context context) {

    }

    @Override
    public PackageInfo getPackageInfo(String packageName) {
        return null;
    }

    @Override
    public void requestPermission(Activity activity, String permission, int requestCode) {

    }

    @Override
    public String getDeviceModel() {
        return null;
    }

    @Override
    public void openGameDetail(Context context, String gameId, boolean showTab, boolean autoScroll) {

    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void openTab(Context context, int tabIndex) {

    }

    /**
     * Always 0, so callers comparing install times see the epoch.
     */
    @Override
    public long getInstallTime() {
        return 0L;
    }

    @Override
    public void openMessageCenter(Context context) {

    }

    @Override
    public View createGameCard(LayoutInflater layoutInflater, GameInfo gameInfo, TkDownClickListener downloadListener, DownloadActionListener actionListener) {
        return null;
    }

    @Override
    public void openSearch(Context context, String keyword) {

    }

    @Override
    public String getCountryCode() {
        return null;
    }

    @Override
    public void openLogin(Context context) {

    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public void showAd(Context context, AdBean adBean) {

    }

    @Override
    public String getPlatform() {
        return null;
    }

    @Override
    public void openUserProfile(Context context, String userId) {

    }

    /**
     * Version code 0 sorts below any real release number.
     */
    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public void openWebPage(Context context, String url, String title, String theme, boolean isDownload) {

    }

    @Override
    public String getDeviceBrand() {
        return null;
    }

    @Override
    public void openHome(Context context) {

    }

    @Override
    public void clearUserData(Context context) {

    }

    @Override
    public void openAdLink(Context context, AdBean adBean) {

    }

    @Override
    public void openTopic(Context context, String topicId) {

    }

    @Override
    public void openVideo(Context context, String videoId) {

    }

    @Override
    public void openRank(Context context) {

    }

    @Override
    public void openSetting(Context context) {

    }

    @Override
    public void openNotice(Context context) {

    }

    @Override
    public void openComments(Context context, String gameId, int replyId, int floorIndex) {

    }

    @Override
    public void openGame(Context context, String gameId) {

    }

    @Override
    public void openAuthor(Context context, String userId) {

    }

    @Override
    public void openShare(Context context, String title, String desc, String url) {

    }

    @Override
    public void openDownloadPage(Activity activity, String url, String fileName) {

    }

    @Override
    public void openCategory(Context context) {

    }

    @Override
    public void openPictureViewer(Context context, ArrayList<String> imageList, int index, PictureCallback callback) {

    }

    @Override
    public void openFeedbackWith(Activity activity, String title, String content, String token, String userId) {

    }

    @Override
    public void runAfterLogin(Context context, Runnable runnable) {

    }

    @Override
    public void openWelcome(Context context) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void openCoupon(Context context) {

    }

    @Override
    public void registerDownloadObserver(DownloadCallback observer) {

    }

    /**
     * Always reports no network, so callers that check first skip network work.
     */
    @Override
    public boolean isNetworkAvailable(Context context) {
        return false;
    }

    @Override
    public void openVip(Context context) {

    }

    @Override
    public void removeAccountListener(UserChangeListener listener) {

    }

    @Override
    public void previewPictures(Context context, List<PictureViewItemBean> urls, int startPosition, boolean isEditable) {

    }

    @Override
    public void bindView(Object model, View view) {

    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public void openShop(Context context) {

    }

    @Override
    public AdRequest createRequest(AdType2 adType) {
        return null;
    }

    @Override
    public void setCookie(String cookie) {

    }

    @Override
    public boolean isSplashShown() {
        return false;
    }

    @Override
    public void openGuide(Context context) {

    }

    @Override
    public void openProfileEdit(Context context, String userId) {

    }

    @Override
    public void openRoom(Context context, String roomId) {

    }

    /**
     * isFirstLaunch and isSplashShown are always false, so first-run branches never fire.
     */
    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public void bindServiceToken(Context context, String serviceName, IBinder token) {

    }
}
