/*
 * Drives the splash screen. initData puts a 3 s countdown on the skip button, binds the splash
 * view, and posts showAdViews after 2 s and a timeout check after 6 s; showAdViews swaps the
 * splash image for the ad layout and starts the countdown. finishAd ends the screen once,
 * triggered by a countdown of zero, the skip button or the ad container's retry listener. It
 * releases any ad view, calls ViewUtils.removeCallbacks on the handler and navigates on. onPause
 * and onResume toggle paused, which makes a firing timer repost itself instead of acting.
 */
package app.ui.initad;

import app.common.ui.util.ColorHelper;
import app.common.ui.util.StringFormat;
import app.play.ad.core.local.LocalAd;
import app.play.ad.core.splash.SplashManager;
import lib.common.ads.api.AdController;
import app.play.main.fragment.SplashNavigator;
import app.play.main.contract.init.InitAdCallback;
import app.play.main.presenter.init.InitPresenter;
import app.play.main.helper.ad.AdLoaderManager;
import app.log.AppLog;
import app.utils.ViewUtils;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.core.user.account.session.UserSession;
import app.config.AppConfig;

import android.view.View;

import binding.layout.holder.InitBinding;

import com.blankj.utilcode.util.SpanUtils;
import com.dalbera.ad.applovin.AppLovinAdApp;
import com.dalbera.android.bean.common.InitScreenBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class InitFragment
        extends BaseMvpFragment<InitPresenter, InitBinding> implements InitAdCallback {

    /**
     * Length of one countdown tick; each tick takes 1 off countdown.
     */
    private static final long SKIP_DELAY_MS = 1000;
    private static final long AD_TIMEOUT_MS = 6000;

    /**
     * Seconds shown on the skip button: 3 from initData, down 1 per tick.
     */
    private long countdown = 0;
    /**
     * Set by the first finishAd, so later calls from the countdown, skip or retry return at once.
     */
    private boolean finished = false;
    private AdController adView;
    /**
     * True from onPause to onResume; timer tasks that fire in that window only repost themselves.
     */
    private boolean paused = false;

    private boolean started = false;
    /**
     * Lets the timeout task show the ad views at most once.
     */
    private boolean localAdShown = false;
    private boolean adLoaded = false;
    private LocalAd localAd;

    /**
     * 供点击监听结束开屏页
     */
    public static void requestFinish(InitFragment fragment) {
        // Static bridge from the click listeners, which hold only the fragment, to the private
        // finishAd.
        fragment.finishAd();
    }

    /**
     * 订阅广告
     */
    private void subscribeAds() {
        // 设置广告区域点击监听
        AdLoaderManager.getInstance().setRetryListener(binding.adContainer, new RetryClickListener(this));
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Each tick reposts itself. Example: starting from 3, ticks show 2, 1 and 0, and the third
        // tick calls finishAd, about 3 s after showAdViews when nothing pauses.
        ViewUtils.postDelayed(handler, new Runnable() {
            @Override
            public void run() {
                // Paused ticks neither count nor redraw, so the countdown resumes where it
                // stopped.
                if (paused) {
                    startCountdown();
                    return;
                }
                countdown--;
                binding.skipView.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_time_down, String.valueOf(countdown)));
                if (0 >= countdown) {
                    // 倒计时结束
                    finishAd();
                } else {
                    // 继续倒计时
                    startCountdown();
                }
            }
        }, SKIP_DELAY_MS);
    }

    /**
     * 启动定时任务，超时后若广告未加载则显示广告控件
     */
    private void scheduleLocalAdTimeout() {
        ViewUtils.postDelayed(handler, new Runnable() {
            @Override
            public void run() {
                // While paused, wait another full AD_TIMEOUT_MS before checking again.
                if (paused) {
                    scheduleLocalAdTimeout();
                    return;
                }
                // If the 2 s task already showed the ad views, showAdViews returns at its isShown
                // guard, so this path only sets localAdShown.
                if (adLoaded) {
                    return;
                }
                if (localAdShown) {
                    return;
                }
                localAdShown = true;
                AppLog.info("AppLovinSplashImpl", "InitFragment-showLocalAd111()");
                showAdViews();
            }
        }, AD_TIMEOUT_MS);
    }

    /**
     * 显示广告控件
     */
    private void showAdViews() {
        // A visible skip button means this already ran, so the 2 s task and the timeout can't
        // start two countdowns.
        if (binding.skipView.isShown()) {
            return;
        }

        // 显示跳过按钮，隐藏启动图
        binding.skipView.setVisibility(View.VISIBLE);
        binding.splashView.setVisibility(View.GONE);
        // 显示广告布局
        binding.adLayout.setVisibility(View.VISIBLE);
        // 订阅广告
        subscribeAds();
        // 启动倒计时
        startCountdown();
    }

    /**
     * 结束开屏页
     */
    private void finishAd() {
        if (finished) {
            return;
        }
        finished = true;
        if (adView != null) {
            adView.release();
        }
        // 清空所有的回调消息
        ViewUtils.removeCallbacks(handler);
        SplashNavigator.navigate(activity, 0);
        activity.finish();
    }

    @Override
    public void onScreenInit(InitScreenBean screenBean) {
        if (null == screenBean) {
            return;
        }
        // 展示资源
        AdLoaderManager.getInstance().showScreen(screenBean);
    }

    @Override
    public void releaseData() {
        super.releaseData();
        SplashManager.getInstance().release();
    }

    @Override
    public void initData() {
        super.initData();
        // Three ticks of SKIP_DELAY_MS, so about 3 s once the ad views show.
        countdown = 3;
        // 设置跳过按钮
        binding.skipView.setOnClickListener(new SkipClickListener(this));
        binding.skipView.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_time_down, String.valueOf(countdown)));
        // 设置官网文字
        SpanUtils.with(binding.websiteView)
                .append(StringFormat.getString(R.string.playmods_240_text_official_website))
                .setForegroundColor(ColorHelper.getColor(com.dalbera.video.R.color.color_text))
                .append(" ")
                .append(AppConfig.getInstance().getWebsite())
                .setForegroundColor(ColorHelper.getColor(com.dalbera.video.R.color.color_blue))
                .create();
        // 绑定广告展示控件
        AdLoaderManager.getInstance().bindView(binding.splashView);

        // 延时2秒显示广告控件
        ViewUtils.postDelayed(handler, new Runnable() {
            // With no pause, this runs at 2 s and starts the countdown, so finishAd comes about 5
            // s after initData (2 s plus three 1 s ticks), before the 6 s timeout is due.
            @Override
            public void run() {
                showAdViews();
            }
        }, 2000);

        // 设置展示本地广告定时任务
        scheduleLocalAdTimeout();

        // Ads are initialised only when the session isn't VIP.
        if (!UserSession.getInstance().isVip()) {
            AppLovinAdApp.instance.initAds();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        if (this.adView != null) {
            this.adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        if (this.adView != null) {
            this.adView.onResume();
        }
    }

    @Override
    public int getActionBarLayoutId() {
        return 0;
    }

    @Override
    public String getPageName() {
        return "InitFragment";
    }
}
