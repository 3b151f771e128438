/*
 * Builds the settings screen: three switches saved through SettingManager, plus rows for privacy,
 * cache clearing, update checks, an easter egg, language settings and logout. initView loads saved
 * values into the switches and registers this fragment as their change listener. It also attaches
 * a dedicated click listener to each row, which routes the tap through AdManager's advice and then
 * calls the matching on...Click method here. Row taps beside the switches flip them with setCheck,
 * while onCheckChanged saves the changes the switches report.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;

import app.core.user.account.session.UserSession;
import app.listener.check.CheckListener;
import app.mvp.settings.SettingPresenter;
import app.core.main.utils.navigation.SettingsNavigator;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.listener.DialogClickListener;
import settings.fragment.LanguageSetFragment;
import core.module.settings.extra.EasterEggHelper;
import app.config.GameBoxUpdateManager;
import core.settings.SettingManager;
import core.utils.PathManager;
import app.util.ToastManager;
import app.utils.ViewUtils;
import generated.app.databinding.SettingFragmentBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class SettingFragment extends BaseMvpFragment<SettingPresenter, SettingFragmentBinding> implements CheckListener {

    /**
     * Easter-egg taps, counted per fragment instance. The count returns to 0 once the egg opens.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    @Override
    public String getPageName() {
        return "SettingFragment";
    }

    @Override
    public void onCheckChanged(View view, boolean isOpen) {
        // Views are matched by equals against the three switches. A change from any other view is
        // ignored and saves nothing.
        if (view.equals(binding.downByWifiCheck)) {
            SettingManager.getInstance().setDownByWifi(isOpen);
        } else if (view.equals(binding.delAfterInstallCheck)) {
            SettingManager.getInstance().setDelAfterInstall(isOpen);
        } else if (view.equals(binding.appUpdateNoticeCheck)) {
            SettingManager.getInstance().setAppUpdateNotice(isOpen);
        }
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // Each switch takes its saved value before this fragment is registered as its listener
        // further down.
        binding.downByWifiCheck.setCheck(SettingManager.getInstance().getConfig().downByWifi);
        binding.delAfterInstallCheck.setCheck(SettingManager.getInstance().getConfig().delAfterInstall);
        // The install directory from PathManager fills the placeholder of the install-dir string.
        binding.installDirText.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_settings_install_pkg_dir,
                PathManager.getInstance().getInstallDir()));
        binding.appUpdateNoticeCheck.setCheck(SettingManager.getInstance().getConfig().appUpdateNotice);
        binding.downByWifiCheck.setOnCheckListener(this);
        binding.delAfterInstallCheck.setOnCheckListener(this);
        binding.appUpdateNoticeCheck.setOnCheckListener(this);
        // When the user is logged out, the logout button and its divider are hidden, so the logout
        // button cannot be tapped.
        if (!UserSession.getInstance().isLogin()) {
            binding.logoutButton.setVisibility(View.GONE);
            binding.logoutLine.setVisibility(View.GONE);
        }
        GameBoxUpdateManager.getInstance().showVersionText(binding.updateVersionText);
        binding.versionItem.setText(LibApplication.instance.getVersionName());
        // Each row gets its own listener holding this fragment. The version row opens language
        // settings through HelpClickListener, and the check-update row uses OpenPageClickListener.
        binding.downByWifiItem.setOnClickListener(new WifiToggleClickListener(this));
        binding.privacyItem.setOnClickListener(new PrivacyClickListener(this));
        binding.delAfterInstallItem.setOnClickListener(new DeleteAfterInstallClickListener(this));
        binding.appUpdateNoticeItem.setOnClickListener(new UpdateNoticeClickListener(this));
        binding.clearCacheItem.setOnClickListener(new ClearCacheClickListener(this));
        binding.checkUpdateItem.setOnClickListener(new OpenPageClickListener(this));
        binding.easterEggItem.setOnClickListener(new EasterEggClickListener(this));
        binding.logoutButton.setOnClickListener(new LogoutClickListener(this));
        binding.versionItem.setOnClickListener(new HelpClickListener(this));
    }

    public void onWifiToggleClick(View view) {
        // Sets the Wi-Fi switch to the opposite of its current state. Whether this is saved
        // depends on the switch reporting the change to onCheckChanged.
        binding.downByWifiCheck.setCheck(!binding.downByWifiCheck.isChecked());
    }

    public void onDeleteAfterInstallClick(View view) {
        binding.delAfterInstallCheck.setCheck(!binding.delAfterInstallCheck.isChecked());
    }

    public void onPrivacyClick(View view) {
        SettingsNavigator.openPrivacyPolicy(activity);
    }

    public void onUpdateNoticeClick(View view) {
        binding.appUpdateNoticeCheck.setCheck(!binding.appUpdateNoticeCheck.isChecked());
    }

    /**
     * Nothing is cleared until the dialog's positive button is pressed. Then a message shows,
     * PathManager clears the cache, and refresh runs 1500 ms later on handler.
     */
    public void onClearCacheClick(View view) {
        new NoticeDialog.Builder(activity)
                .setMessageResId(R.string.playmods_dlg_down_apk_ing)
                .setPositiveListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view, BaseDialog dialog) {
                        showMessage(R.string.playmods_dlg_loading_cache_clear);
                        PathManager.getInstance().clearCache();
                        ViewUtils.postDelayed(handler, new Runnable() {
                            @Override
                            public void run() {
                                refresh();
                            }
                        }, 1500L);
                    }
                })
                .show();
    }

    public void onOpenPageClick(View view) {
        GameBoxUpdateManager.getInstance().checkUpdate(activity, false);
    }

    public void onEasterEggClick(View view) {
        // Example: taps 1 to 10 only count. The 11th makes clickCount 11, which is over 10, so it
        // resets to 0 and opens the easter egg.
        clickCount++;
        if (clickCount > 10) {
            clickCount = 0;
            EasterEggHelper.openEasterEgg(activity);
        }
    }

    public void onLogoutClick(View view) {
        // Acts only while logged in: it logs out, shows a toast, hides the button and finishes the
        // host activity, so the screen closes.
        if (UserSession.getInstance().isLogin()) {
            UserSession.getInstance().logout();
            ToastManager.getInstance().showToast(R.string.playmods_toast_logout_success);
            binding.logoutButton.setVisibility(View.GONE);
            activity.finish();
        }
    }

    public void onHelpClick(View view) {
        LanguageSetFragment.showLanguageSettings(activity);
    }
}
