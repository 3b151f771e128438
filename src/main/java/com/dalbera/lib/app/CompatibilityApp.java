/*
 * Gives LibApplication a concrete subclass in which every hook has an empty body or returns a
 * default: null for objects, false for booleans and zero for numbers. bootstrap builds one by
 * hand, attaches a base context and runs onCreate. onCreate publishes the object as
 * LibApplication.instance and fills in the screen density, so library code such as
 * H5WebViewActivity can read resources through instance. Callbacks, listeners and runnables passed
 * to its methods are neither stored nor called. Every status query reports logged out, non-VIP,
 * offline and not debug.
 */
package com.dalbera.lib.app;

import lib.common.ads.api.AdSlot;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdController;
import app.core.main.network.download.DownloadCallback;
import common.base.core.callback.PictureCallback;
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
import android.view.LayoutInflater;
import android.view.View;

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

public class CompatibilityApp extends LibApplication {
    public CompatibilityApp() {
        super();
    }

    /**
     * Order matters here. attachBaseContext must come before onCreate, because onCreate calls
     * getSystemService, which a ContextWrapper forwards to its base context and cannot serve
     * without one. Each call creates a new object and replaces whatever LibApplication.instance
     * held before.
     */
    public static void bootstrap(Context context) {
        CompatibilityApp app = new CompatibilityApp();
        app.attachBaseContext(context);
        app.onCreate();
    }

    @Override
    public void setFcmCountry(String url) {

    }

    @Override
    public void resubscribeFcmTopic() {

    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void openLoginDirect(Context context) {

    }

    @Override
    public void startGameDownload(Context context, GameInfoAndTagBean bean) {

    }

    @Override
    public void showMessageNotification(MsgReceiverBean msg) {

    }

    @Override
    public void openTk(Context context) {

    }

    @Override
    public void handleFcmMessage(Context context, Bundle bundle) {

    }

    /**
     * Always false, so callers take their logged-out path; getUserToken and getLoginUserId agree
     * by returning null.
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void attachDownloadHolder(Activity activity) {

    }

    /**
     * Returns null for every key, not an empty string, so callers that display or concatenate the
     * result must handle null.
     */
    @Override
    public CharSequence formatText(String key) {
        return null;
    }

    @Override
    public void detachDownloadHolder(Activity activity) {

    }

    @Override
    public void changeLanguage(String eventName) {

    }

    /**
     * The DownloadCallback is neither called nor kept, so a caller waiting for progress or
     * completion hears nothing.
     */
    @Override
    public void downloadFile(Context context, DownloadFileBean downloadFileBean, DownloadCallback downloadCallback) {

    }

    @Override
    public void refreshUserInfo() {

    }

    @Override
    public void checkGameBoxUpdate(Context context) {

    }

    @Override
    public void downloadGame(Context context, GameInfoAndTagBean bean, DownloadCallback callback) {

    }

    @Override
    public void cancelNotification(String token) {

    }

    /**
     * Records nothing, so isVip stays false and getSubscriptionExpire stays 0L whatever is passed
     * in.
     */
    @Override
    public void updateUserVip(String eventName, long duration, boolean isValid) {

    }

    /**
     * The runnable is neither run nor posted, so work a caller routes through here does not
     * happen.
     */
    @Override
    public void runOnMainThread(Runnable runnable) {

    }

    @Override
    public void onPageEnd(String folderPath) {

    }

    /**
     * The ResultCallback is not called, so a flow waiting on the selection result does not
     * continue.
     */
    @Override
    public void checkPermissions(List<String> items, List<String> checkedItems, int maxChoice, Object[] args, ResultCallback listener) {

    }

    @Override
    public void initCrashReporter() {

    }

    @Override
    public void onActivityPause(FragmentActivity activity) {

    }

    @Override
    public void initImageLoader(Context context) {

    }

    @Override
    public void onPageStart(String userAgent) {

    }

    @Override
    public void openTools(Context context) {

    }

    /**
     * Omits the throws NoSuchMethodException clause of the abstract declaration, which Java allows
     * for an override.
     */
    @Override
    public void onActivityResume(FragmentActivity activity) {

    }

    /**
     * Returns null even after bootstrap has attached a base context.
     */
    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public boolean isGlobalDownloadShareEnabled() {
        return false;
    }

    @Override
    public void handleDownloadTask(DownloadTask task) {

    }

    @Override
    public String getUserToken() {
        return null;
    }

    /**
     * The parameter names differ from the abstract declaration (duration, autoDownload). Java
     * binds arguments by position, so the first long still arrives here as gameId.
     */
    @Override
    public void updateCurrentVip(long gameId, boolean isRunning) {

    }

    @Override
    public Drawable loadAppIcon(PackageInfo packageInfo) {
        return null;
    }

    /**
     * Nothing is registered here, so the listener receives no events and removeDownloadListener
     * has nothing to remove.
     */
    @Override
    public void addDownloadListener(DownloadCallback listener) {

    }

    @Override
    public String loadAppLabel(PackageInfo packageInfo) {
        return null;
    }

    /**
     * Like addDownloadListener, keeps no reference, so a user change is not reported to this
     * listener.
     */
    @Override
    public void addUserChangeListener(UserChangeListener listener) {

    }

    @Override
    public String formatBespeakNum(int errorCode) {
        return null;
    }

    @Override
    public void reportGame(ReportInfoBean reportInfoBean) {

    }

    /**
     * Returns null rather than an empty list, so a caller iterating the result needs a null check
     * first.
     */
    @Override
    public List<String> getHttpHostList() {
        return null;
    }

    @Override
    public void openModsRequest(Context context) {

    }

    @Override
    public String getAppDeviceId() {
        return null;
    }

    /**
     * Shows no dialog and does not run the runnable.
     */
    @Override
    public void showCpuNotSupportDialog(Context context, Runnable runnable) {

    }

    /**
     * Returns null instead of the context it was given, so callers cannot use the result in its
     * place.
     */
    @Override
    public Context wrapContext(Context context) {
        return null;
    }

    @Override
    public void showMessage(Context context, CharSequence text) {

    }

    /**
     * Returns null instead of a View, so callers need a null check before adding the result to a
     * layout.
     */
    @Override
    public View createDownloadButton(Context context, LayoutInflater layoutInflater, DownloadFileBean downloadFileBean) {
        return null;
    }

    @Override
    public void showMessageDialog(Context context, CharSequence message, boolean isLong) {

    }

    @Override
    public View createDownloadButtonWithSource(Context context, LayoutInflater layoutInflater, DownloadFileBean game, String categoryPosition, String updateTime, String fileSize) {
        return null;
    }

    @Override
    public void onInstallError(Context context, Exception e) {

    }

    @Override
    public String getExtraString() {
        return null;
    }

    /**
     * The runnable is not invoked, so code meant to run after the ad does not resume.
     */
    @Override
    public void showAd(AdSlot adType, AdConfigType configType, Object[] params, Runnable runnable) {

    }

    @Override
    public CharSequence getSearchHint() {
        return null;
    }

    @Override
    public void openAccount(Context context) {

    }

    @Override
    public Uri getFileUri(Context context, File file) {
        return null;
    }

    @Override
    public void openArticleList(Context context, String url, String title) {

    }

    @Override
    public Class getInitActivityClass() {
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
    public void dismissAllDialogs(Context context) {

    }

    @Override
    public String getMsgEnv() {
        return null;
    }

    @Override
    public void openMainMine(Context context) {

    }

    /**
     * Returns null for any package name, whether or not that package is installed.
     */
    @Override
    public PackageInfo getInstalledPackageInfo(String packageName) {
        return null;
    }

    @Override
    public void openSettingsForResult(Activity activity, String permission, int requestCode) {

    }

    @Override
    public String getIssueTypeUrl() {
        return null;
    }

    @Override
    public void openComments(Context context, String gameId, boolean showTab, boolean autoScroll) {

    }

    /**
     * Returns null rather than an empty map of headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void openModsList(Context context, int tabIndex) {

    }

    /**
     * Returns 0L for every user, which fits isVip returning false.
     */
    @Override
    public long getSubscriptionExpire() {
        return 0L;
    }

    @Override
    public void openArticles(Context context) {

    }

    @Override
    public View createTkDownloadButton(LayoutInflater layoutInflater, GameInfo gameInfo, TkDownClickListener downloadListener, DownloadActionListener actionListener) {
        return null;
    }

    @Override
    public void openSearch(Context context, String keyword) {

    }

    @Override
    public void openLoginWithToast(Context context, String msg) {

    }

    @Override
    public String getInviteActivityUrl() {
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
    public void openAdModsRequest(Context context, AdBean adBean) {

    }

    @Override
    public String getPushToken() {
        return null;
    }

    @Override
    public void openAccountFlow(Context context, String userId) {

    }

    /**
     * Returns 0, and getVersionName returns null; neither reflects the package's real version.
     */
    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public void openModsSearch(Context context, String url, String title, String theme, boolean isDownload) {

    }

    @Override
    public String getLoginUserId() {
        return null;
    }

    @Override
    public void openMainHome(Context context) {

    }

    @Override
    public void dismissMessageDialog(Context context) {

    }

    @Override
    public void openCompilation(Context context, AdBean adBean) {

    }

    @Override
    public void openTopic(Context context, String topicId) {

    }

    @Override
    public void openInteractAd(Context context, String videoId) {

    }

    @Override
    public void openModsHome(Context context) {

    }

    @Override
    public void openSettings(Context context) {

    }

    @Override
    public void showAdActionNotSupportDialog(Context context) {

    }

    @Override
    public void openMainTab(Context context, String gameId, int replyId, int floorIndex) {

    }

    /**
     * Like onActivityResume, drops the checked exception of the abstract method. Callers holding a
     * CompatibilityApp need no catch, but callers holding a LibApplication still do.
     */
    @Override
    public void openPassword(Context context, String gameId) {

    }

    @Override
    public void openRequestSuccess(Context context, String userId) {

    }

    @Override
    public void shareImage(Context context, String title, String desc, String url) {

    }

    @Override
    public void openWebPage(Activity activity, String url, String fileName) {

    }

    @Override
    public void openModsCategory(Context context) {

    }

    /**
     * The PictureCallback is not called, so no selection result ever comes back.
     */
    @Override
    public void openPictureSelector(Context context, ArrayList<String> imageList, int index, PictureCallback callback) {

    }

    @Override
    public void shareImageWithSubtitle(Activity activity, String title, String content, String token, String userId) {

    }

    /**
     * The runnable is not run, so any action queued behind login does not happen.
     */
    @Override
    public void openLoginWithCallback(Context context, Runnable runnable) {

    }

    @Override
    public void openLauncherPage(Context context) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void shareInviteCode(Context context) {

    }

    @Override
    public void removeDownloadListener(DownloadCallback observer) {

    }

    /**
     * Returns false for any context, whatever the actual connectivity.
     */
    @Override
    public boolean isNetworkAvailable(Context context) {
        return false;
    }

    @Override
    public void openGooglePay(Context context) {

    }

    @Override
    public void removeUserChangeListener(UserChangeListener listener) {

    }

    @Override
    public void openPictureViewer(Context context, List<PictureViewItemBean> urls, int startPosition, boolean isEditable) {

    }

    /**
     * Leaves the given view and model untouched.
     */
    @Override
    public void setupWebView(Object model, View view) {

    }

    @Override
    public boolean isFacebookAdEnabled() {
        return false;
    }

    @Override
    public void openMods(Context context) {

    }

    /**
     * Returns null for every slot, so callers must test the controller before using it.
     */
    @Override
    public AdController createAdController(AdSlot adType) {
        return null;
    }

    @Override
    public void postPayEvent(String cookie) {

    }

    @Override
    public boolean isSplashShown() {
        return false;
    }

    @Override
    public void openTkHome(Context context) {

    }

    @Override
    public void openAccountFlowDirect(Context context, String userId) {

    }

    @Override
    public void openUrl(Context context, String roomId) {

    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void openRecommendMods(Context context, String serviceName, IBinder token) {

    }

    @Override
    public void openArticleDetail(Context context, String id, String from) {

    }

    @Override
    public void refreshConfigs(BaseRequest request) {

    }

    @Override
    public void startTkMain(Context context) {

    }
}
