/*
 * Holds the settings screen's views, found by id once in bind, and inflates that screen's layout.
 * Callers read the public fields after bind; until then every field is null.
 */
package generated.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.check.CheckSwitch;

import app.ui.holder.ViewBinding;

/**
 * Binds fragment_setting: the three switches with their rows, the install folder, the version
 * rows, clear cache, check for updates, privacy, language and sign-out.
 */
public final class SettingFragmentBinding extends ViewBinding {
    /**
     * The view given to bind, or the container when that view is null; getView returns it.
     */
    public View root;
    public View downByWifiItem;
    public CheckSwitch downByWifiCheck;
    public View delAfterInstallItem;
    public CheckSwitch delAfterInstallCheck;
    public View appUpdateNoticeItem;
    public CheckSwitch appUpdateNoticeCheck;
    public TextView installDirText;
    public View clearCacheItem;
    public View checkUpdateItem;
    public TextView updateVersionText;
    public View privacyItem;
    /**
     * Typed as a TextView, unlike the plain row views, so callers can set its text directly.
     */
    public TextView versionItem;
    public View easterEggItem;
    public View logoutLine;
    public View logoutButton;

    @Override
    public SettingFragmentBinding bind(View view, View container, int type) {
        // Each lookup below searches under root, so the rows must sit inside whichever view was
        // chosen here.
        this.root = view != null ? view : container;
        this.downByWifiItem = this.root.findViewById(R.id.setting_down_by_wifi_item);
        // The three switches are cast to CheckSwitch; a view with one of these ids but of any
        // other type throws ClassCastException here.
        this.downByWifiCheck = (CheckSwitch) this.root.findViewById(R.id.setting_down_by_wifi_check);
        this.delAfterInstallItem = this.root.findViewById(R.id.setting_del_after_install_item);
        this.delAfterInstallCheck = (CheckSwitch) this.root.findViewById(R.id.setting_del_after_install_check);
        this.appUpdateNoticeItem = this.root.findViewById(R.id.setting_app_update_notice_item);
        this.appUpdateNoticeCheck = (CheckSwitch) this.root.findViewById(R.id.setting_app_update_notice_check);
        this.installDirText = (TextView) this.root.findViewById(R.id.setting_install_dir);
        this.clearCacheItem = this.root.findViewById(R.id.setting_clear_cache_item);
        this.checkUpdateItem = this.root.findViewById(R.id.setting_check_update_item);
        this.updateVersionText = (TextView) this.root.findViewById(R.id.setting_update_version);
        this.privacyItem = this.root.findViewById(R.id.setting_privacy_item);
        this.versionItem = (TextView) this.root.findViewById(R.id.setting_version_item);
        this.easterEggItem = this.root.findViewById(R.id.setting_easter_egg_item);
        this.logoutLine = this.root.findViewById(R.id.setting_logout_line);
        this.logoutButton = this.root.findViewById(R.id.setting_logout_button);
        return this;
    }

    @Override
    public SettingFragmentBinding inflate(LayoutInflater inflater) {
        // Unlike the list-row bindings, this passes only the inflater and the layout; the result
        // is cast back to this type.
        return (SettingFragmentBinding) inflate(inflater, R.layout.fragment_setting);
    }

    @Override
    public View getView() {
        // Null until bind has run.
        return this.root;
    }
}
