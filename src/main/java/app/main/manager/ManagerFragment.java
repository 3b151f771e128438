/*
 * Builds and maintains the manager tab: user avatar, nickname and premium state, a set of item
 * rows, a website link, and a badge counting game and download entries. initView and
 * updateUserInfo attach one listener object per view, and many of those listeners call back into
 * this fragment's click methods or its static accessors. registerListeners subscribes the fragment
 * to the download queue, user session, game info and config notifier, and onDestroy removes it
 * from the same four, so their callbacks refresh the badge, the user info or row visibility.
 * onCollectClick additionally runs through the login-check aspect.
 */
package app.main.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import app.ui.holder.FragmentManagerBinding;

import app.util.SpanUtils2;
import lib.utils.DateFormatter;
import app.image.ImageLoader;
import app.aspect.LoginAdManager;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.mine.presenter.MinePagePresenter;
import app.ui.presenter.BasePresenter;
import app.config.AppConfig;
import app.config.ConfigNotifier;
import app.core.lib.settings.listener.ConfigListener;
import app.mine.view.MinePageView;
import app.core.main.network.download.DownloadQueue;
import app.game.GameInfoManager;
import app.core.user.account.session.UserSession;
import app.message.MessageCenterFragment;
import app.image.ImageLoadCallback;
import core.settings.SettingManager;
import app.statistics.ManagerTracker;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.annotation.CheckLogin;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.plugin.user.bean.UserInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * setTheme, updateUserInfo and showLoginButton are overrides that update this screen. The
 * download, game-info, user-state and config overrides are called on this fragment as the listener
 * registered in registerListeners.
 */
public class ManagerFragment extends BaseMvpFragment<MinePagePresenter, FragmentManagerBinding> implements MinePageView, ConfigListener {

    /**
     * Built once in the static initializer and reused by every onCollectClick call, so it must be set
     * before the first collect click.
     */
    private static JoinPoint.StaticPart collectClickStaticPart;
    // Cached @CheckLogin annotation of onCollectClick, read once by reflection.
    private static Annotation checkLoginAnnotation;

    /**
     * Starts at -1, so the first setTheme with a real mode passes the equality check and sets the
     * label; a later call with the same mode returns early.
     */
    private int currentTheme;

    static {
        // Fills collectClickStaticPart when the class loads, before any instance can reach onCollectClick.
        preClinit();
    }

    public ManagerFragment() {
        currentTheme = -1;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", ManagerFragment.class);
        collectClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onCollectClick", "com.dalbera.android.fragment.main.ManagerFragment", "", "", "", "void"),
                340);
    }

    /**
     * Static accessors through which the listener classes reach this fragment's activity and
     * presenter; all four activity getters return the same field.
     */
    public static Activity getHostActivity(ManagerFragment fragment) {
        return fragment.activity;
    }

    public static BasePresenter getPresenter(ManagerFragment fragment) {
        return fragment.presenter;
    }

    public static Activity getHostActivityForLogin(ManagerFragment fragment) {
        return fragment.activity;
    }

    public static Activity getHostActivityForLoginToggle(ManagerFragment fragment) {
        return fragment.activity;
    }

    public static Activity getHostActivityForLogout(ManagerFragment fragment) {
        return fragment.activity;
    }

    /**
     * Body the collect-click closure built in onCollectClick runs once the login check lets the call
     * proceed.
     */
    public static final void onCollectClick_aroundBody0(ManagerFragment fragment, JoinPoint joinPoint) throws Throwable {
        fragment.presenter.reportCollectClick();
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // The text is the localized label, a newline, then the AppConfig website in blue, so the
        // site shown here and the one OpenWebsiteClickListener opens come from the same config
        // value.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getString(com.dalbera.lib.R.string.playmods_text_manager_only_website));
        stringBuilder.append("\n");
        SpanUtils2.appendSpan(stringBuilder, new ForegroundColorSpan(activity.getResources().getColor(com.dalbera.video.R.color.color_blue)), AppConfig.getInstance().getWebsite());
        binding.websiteView.setText(stringBuilder);
        binding.websiteView.setOnClickListener(new OpenWebsiteClickListener(this));
        binding.themeItem.setOnClickListener(new ShowDialogClickListener(this));
        // 0 is a fully transparent color, so the root view shows whatever lies behind it.
        rootView.setBackgroundColor(0);
        // The premium layout's listener reports a subscription click through the presenter and the
        // tracker.
        binding.premiumLayout.setOnClickListener(new LogoutClickListener(this));
        // Applies config-driven item visibility once at setup. Later changes arrive through the
        // ConfigListener callback.
        onConfigUpdated();
    }

    @Override
    public void setTheme(int theme) {
        if (theme == currentTheme) {
            return;
        }
        currentTheme = theme;
        // Mode 2 shows follow-the-system, 0 shows normal, and any other value, for example 1,
        // shows dark.
        binding.themeModeView.setText(theme == 2 ? com.dalbera.lib.R.string.playmods_190_theme_follow_the_system : theme == 0 ? com.dalbera.lib.R.string.playmods_190_theme_switch_normal : com.dalbera.lib.R.string.playmods_190_theme_switch_dark);
    }

    @Override
    public void updateUserInfo() {
        // The default avatar and an empty tag are set first, so a logged-out user, or one without
        // a head icon, keeps the default image.
        binding.avatarView.setImageResource(com.dalbera.lib.R.drawable.icon_user_avatar);
        binding.avatarView.setTag("");
        boolean isVIP = false;
        long expire = 0;
        if (UserSession.getInstance().isLogin()) {
            UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
            if(!TextUtils.isEmpty(userInfoBean.headIcon)) {
                // The tag records the URL this view now expects, and the load callback below
                // compares against it.
                binding.avatarView.setTag(userInfoBean.headIcon);
                new ImageLoader.ImageLoadRequest().setContext(activity).setUrl(userInfoBean.headIcon).applyDefaultOptions().placeholder(com.dalbera.lib.R.drawable.icon_user_avatar).listener(new ImageLoadCallback() {
                    @Override
                    public void onLoaded(int type, String imagePath, Drawable drawable) {
                        // Nothing is applied if the activity has finished by the time the image
                        // loads.
                        if (!SpanUtils2.isActivityFinished(activity)) {
                            // Applies the drawable only if the tag is null or still equals the
                            // loaded path. For example, after a later updateUserInfo resets the
                            // tag for a logged-out user, a late result for the old URL fails the
                            // equals check and is dropped.
                            if (ManagerFragment.this.binding.avatarView.getTag() == null || ManagerFragment.this.binding.avatarView.getTag().toString().equals(imagePath)) {
                                ManagerFragment.this.binding.avatarView.setImageDrawable(drawable);
                            }

                        }
                    }
                }.setUrl(userInfoBean.headIcon)).load();
            }
            if (TextUtils.isEmpty(userInfoBean.nickName)) {
                binding.nicknameView.setText(com.dalbera.lib.R.string.app_name);
            } else {
                binding.nicknameView.setText(userInfoBean.nickName);
            }
            // isVIP can only become true for a logged-in user; otherwise it stays false and expire
            // stays 0.
            isVIP = userInfoBean.vipFlag;
            expire = userInfoBean.subscriptionExpire;
        } else {
            binding.nicknameView.setText(com.dalbera.lib.R.string.playmods_text_goto_login);
        }
        // For VIP users, the description is the expire label followed by subscriptionExpire
        // formatted as a date.
        if (isVIP) {
            binding.vipIconView.setVisibility(View.VISIBLE);
            binding.premiumTitleView.setText(com.dalbera.lib.R.string.playmods_200_text_playmods_premium);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(activity.getString(com.dalbera.lib.R.string.playmods_200_text_expire_date));
            stringBuilder.append(DateFormatter.formatDate(expire));
            binding.premiumDescView.setText(stringBuilder);
        } else {
            binding.premiumTitleView.setText(com.dalbera.lib.R.string.playmods_200_text_get_playmods_premium);
            binding.premiumDescView.setText(com.dalbera.lib.R.string.playmods_200_text_playmods_premium_desc);
            binding.vipIconView.setVisibility(View.GONE);
        }
        // In debug mode, the session-clearing and ad-debugger buttons are shown and wired;
        // otherwise they are only hidden.
        if (LibApplication.instance.isDebug()) {
            binding.clearSessionButton.setVisibility(View.VISIBLE);
            binding.clearSessionButton.setOnClickListener(new ClearSessionClickListener(this));
            binding.adDebugButton.setVisibility(View.VISIBLE);
            binding.adDebugButton.setOnClickListener(new AdClickListener(this));
        } else {
            binding.clearSessionButton.setVisibility(View.GONE);
            binding.adDebugButton.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every updateUserInfo call, and setOnClickListener replaces the
        // previous one, so each view keeps only the latest instance.
        binding.userInfoLayout.setOnClickListener(new LoginButtonClickListener(this));
        binding.sixthItem.setOnClickListener(new SixthItemClickListener(this));
        binding.fifthItem.setOnClickListener(new FifthItemClickListener(this));
        binding.collectItem.setOnClickListener(new CheckLoginClickListener(this));
        binding.firstItem.setOnClickListener(new FirstItemClickListener(this));
        binding.secondItem.setOnClickListener(new SecondItemClickListener(this));
        binding.fourthItem.setOnClickListener(new FourthItemClickListener(this));
        binding.thirdItem.setOnClickListener(new ThirdItemClickListener(this));
        binding.selectVsItem.setOnClickListener(new SelectVsItemClickListener(this));
        binding.toggleItem.setOnClickListener(new LoginToggleClickListener(this));
    }

    @Override
    public void showLoginButton(boolean isShow) {
        // A false argument does nothing: the button keeps its current visibility and listener.
        if (isShow) {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginButton.setOnClickListener(new LoginClickListener(this));
        }
    }

    @Override
    public void onGameInfoUpdated(GameInfoAndTagBean gameInfoAndTag, int status) {
        refreshBadgeCount();
    }

    @Override
    public void onUserStateChanged(int isLogin) {
        // A value of 1 triggers presenter.loadData; any other value calls updateUserInfo, which
        // reads the login state from UserSession.
        if (1 == isLogin) {
            presenter.loadData();
        } else {
            updateUserInfo();
        }
    }

    @Override
    public void onDownloadCanceled(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadEnd(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadFailed(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadIde(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadOpen(DownloadFileBean downloadFileBean) {

    }

    @Override
    public void onDownloadPaused(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadProgress(DownloadFileBean downloadFileBean) {

    }

    @Override
    public void onDownloadStart(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onDownloadWait(DownloadFileBean downloadFileBean) {
        refreshBadgeCount();
    }

    @Override
    public void onConfigUpdated() {
        // Visibility follows the current config on every call: the third row needs an archive, and
        // the second row needs the association switch on.
        binding.thirdItem.setVisibility(AppConfig.getInstance().hasArchive() ? View.VISIBLE : View.GONE);
        if(AppConfig.getInstance().isAssociationSwitchOn()){
            binding.secondItem.setVisibility(View.VISIBLE);
        }else {
            binding.secondItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerListeners() {
        // Subscribes to the four sources that onDestroy unsubscribes from, then refreshes the
        // badge once so it shows the counts before any callback arrives.
        super.registerListeners();
        DownloadQueue.getInstance().addListener(this);
        UserSession.getInstance().addUserChangeListener(this);
        GameInfoManager.getInstance().addListener(this);
        ConfigNotifier.getInstance().addListener(this);
        refreshBadgeCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadQueue.getInstance().removeListener(this);
        GameInfoManager.getInstance().removeListener(this);
        UserSession.getInstance().removeUserChangeListener(this);
        ConfigNotifier.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the theme mode on each resume; setTheme returns early when the mode has not
        // changed.
        setTheme(SettingManager.getInstance().getConfig().themeMode);
        refreshBadgeCount();
    }

    @Override
    public int getMenuResId() {
        return net.playmods.joker.R.menu.menu_manager;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return "ManagerFragment";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the settings and message items it handles; any other item returns
        // false.
        int itemId = item.getItemId();
        if (net.playmods.joker.R.id.menu_setting == itemId) {
            presenter.reportSettingsClick();
            return true;
        } else if (net.playmods.joker.R.id.menu_msg == itemId) {
            MessageCenterFragment.open(activity);
            ManagerTracker.onMessageClick();
            return true;
        }
        return false;
    }

    public void onLoginButtonClick(View view) throws Throwable {
        if (UserSession.getInstance().isLogin()) {
            presenter.reportUserInfoClick();
        } else {
            presenter.reportLoginClick();
        }
    }

    public void onFirstItemClick() {
        presenter.openUserGames();
    }

    public void onSecondItemClick() {
        presenter.openGameDownload();
    }

    public void onThirdItemClick() throws Throwable {
        presenter.reportToolClick();
    }

    public void onFourthItemClick() throws Throwable {
        presenter.reportAboutClick();
    }

    public void onFifthItemClick() throws Throwable {
        presenter.reportAppManageClick();
    }

    public void onSixthItemClick() throws Throwable {
        presenter.reportCleanClick();
    }

    // Runs the login check aspect around onCollectClick_aroundBody0.
    @CheckLogin
    public void onCollectClick() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(collectClickStaticPart, this, this);
        LoginAdManager loginAdManager = LoginAdManager.aspectOf();
        Object[] args = {this, joinPoint};
        // The array holds the fragment, then the join point, matching the parameters of
        // onCollectClick_aroundBody0.
        ProceedingJoinPoint proceedingJoinPoint = new ReleaseResourcesCall(args).linkClosureAndJoinPoint(69648);
        // The first call looks the annotation up by reflection and caches it in the static field;
        // later calls reuse it.
        Annotation annotation = checkLoginAnnotation;
        if (annotation == null) {
            // The lookup is by name, so renaming onCollectClick without changing this string makes
            // getDeclaredMethod throw NoSuchMethodException.
            annotation = ManagerFragment.class.getDeclaredMethod("onCollectClick").getAnnotation(CheckLogin.class);
            checkLoginAnnotation = annotation;
        }
        // checkLogin receives both the proceeding join point and the annotation, and the body runs
        // only if it proceeds.
        loginAdManager.checkLogin(proceedingJoinPoint, (CheckLogin) annotation);
    }

    private void refreshBadgeCount() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The badge shows the sum of both counts: 2 game entries plus 3 queued downloads
                // display 5, and a total of 0 or less hides the badge.
                int count = GameInfoManager.getInstance().getCount() + DownloadQueue.getInstance().getCount();
                if (count > 0) {
                    binding.badgeCountView.setVisibility(View.VISIBLE);
                    binding.badgeCountView.setText(String.valueOf(count));
                } else {
                    binding.badgeCountView.setVisibility(View.GONE);
                }
            }
        };
        // Views may only be changed on the main thread, so the update runs inline there and is
        // posted through runOnMainThread from any other thread.
        if(Looper.myLooper()==Looper.getMainLooper()){
            runnable.run();
        }else{
            runOnMainThread(runnable);
        }
    }
}
