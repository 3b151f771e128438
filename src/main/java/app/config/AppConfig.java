/*
 * Holds the app's remote configuration as one shared instance and serves typed read accessors over
 * it. Construction attaches to the library application and restores the last stored configuration
 * JSON, falling back to an empty bean, so reads work before any network call. fetchConfig then
 * replaces the bean from a background request, writes it back to preferences and notifies
 * ConfigNotifier listeners, in that order. Several getters write a default into the shared bean
 * when a field is empty, so that default holds until the bean is next replaced. The push country
 * and token are stored apart from the config bean.
 */
package app.config;

import app.core.lib.prefs.UserPrefs;
import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.json.JsonParser;
import app.core.lib.network.request.BaseRequest;
import app.data.model.ShareTarget;
import app.core.lib.settings.request.ConfigRequest;
import app.log.AppLog;
import app.core.lib.utils.BaseHookObserver;
import app.core.lib.utils.TaskExecutor;

import android.app.Application;
import android.text.TextUtils;

import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.settings.R;
import com.dalbera.lib.settings.bean.BaseConfigBean;

import java.util.List;

public class AppConfig extends BaseHookObserver {


    private static final String OFF_VALUE = "off";

    private static final String CONFIG_KEY = "config";
    private static final String COUNTRY_KEY = "country";
    /**
     * Volatile so a thread reading outside the lock sees the fully constructed instance set by
     * getInstance.
     */
    private static volatile AppConfig instance;
    /**
     * 非空，默认空Bean
     */
    private BaseConfigBean config = new BaseConfigBean();

    /**
     * attachApplication runs here and overwrites the field's initial empty bean with the restored
     * one.
     */
    private AppConfig() {
        attachApplication(LibApplication.instance);
    }

    public static AppConfig getInstance() {
        // Double-checked locking: the second null check inside the lock keeps two racing threads
        // from each building an instance.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public boolean hasArchive() {
        return this.config.hasArchive();
    }

    /**
     * facebook广告是否可用
     */
    public boolean isFacebookAdEnabled() {
        AppLog.log("TopOnAdApp-adSwitch = " + this.config.facebookAdSwitch);
        return this.config.facebookAdSwitch;
    }

    public boolean isGlobalDownloadShareEnabled() {
        return this.config.global_download_share_switch;
    }

    /**
     * 是否允许google排名的展示
     */
    public boolean isGoogleRankingEnabled() {
        // Only the exact string "off" disables ranking; null, empty or any other value counts as
        // enabled.
        return !"off".equals(this.config.googleRankingSwitch);
    }

    public void fetchConfig() {

        // The request is built and run inside an executor task, so fetchConfig returns at once and
        // the new config arrives later through the callback.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BaseRequest<BaseConfigBean> request = new ConfigRequest();
                request.setContext(LibApplication.instance);
                request.setCallback(new DataCallback<BaseConfigBean>() {
                    @Override
                    public void onSuccess(EntityResponseBean<BaseConfigBean> value) {
                        super.onSuccess(value);
                        // A success without data leaves the current config, stored copy and
                        // listeners untouched.
                        if (value.data != null) {
                            AppConfig.this.config = value.data;
                            // Persisting the JSON lets the next attachApplication restore this
                            // config without a network call.
                            prefs.edit().putString(CONFIG_KEY, JsonParser.getInstance().toJson(AppConfig.this.config, BaseConfigBean.class)).apply();
                            // Listeners are notified only after the field is swapped, so reads
                            // made from their callbacks see the new values.
                            ConfigNotifier.getInstance().onConfigUpdated();

                            // 这里直接设置 展示IP所属国家
                            LibApplication.instance.setFcmCountry(AppConfig.this.config.countryCode);
                        }
                    }
                });
                request.execute();
            }
        });

    }


    @Override
    public void attachApplication(Application base) {
        super.attachApplication(base);
        // On first run the stored string is empty; whenever parsing yields null the empty bean
        // below keeps config non-null for every getter.
        this.config = JsonParser.getInstance().fromJson(prefs.getString(CONFIG_KEY, ""), BaseConfigBean.class);
        if (this.config == null) {
            this.config = new BaseConfigBean();
        }

    }

    public boolean isAssociationSwitchOn() {
        return this.config.association_switch;
    }

    public List<String> getChangeHttpList() {
        return this.config.getChangeHttpList();
    }

    public String getCountryCode() {
        return this.config.countryCode;
    }

    @Override
    public String getTag() {
        return "ConfigUtils";
    }

    public String getDiscord() {
        // The default is written into the in-memory bean only, not into preferences.
        if (TextUtils.isEmpty(this.config.discord)) {
            this.config.discord = "https://discord.gg/example";
        }
        return this.config.discord;
    }

    public String getEmail() {
        return this.config.email;
    }

    public ShareTarget getFacebook() {
        // ShareTarget.DEFAULT stands in for a missing entry, so callers of this and the other
        // share-target getters need no null check.
        return this.config.facebook == null ? ShareTarget.DEFAULT : this.config.facebook;
    }

    public String getHotWord() {
        // An empty hot word falls back to the localized search hint; unlike the other defaults it
        // is not stored back into the bean.
        if (this.config != null && TextUtils.isEmpty(this.config.hotWord)) {
            return LibApplication.instance.getResources().getString(R.string.playmods_hint_input_search);
        }
        return this.config.hotWord;
    }

    public String getInviteActivityUrl() {
        return this.config.inviteActivityUrl;
    }

    public String getMsgEnv() {
        // A null or empty value becomes "release_" and stays in the bean.
        if (TextUtils.isEmpty(this.config.msg_env)) {
            this.config.msg_env = "release_";
        }
        return this.config.msg_env;
    }

    public void setMsgEnv(String msgEnv) {
        // Changes only the in-memory bean; a later fetch or restore replaces it.
        this.config.msg_env = msgEnv;
    }

    public List<String> getRealHttpList() {
        return this.config.getRealHttpList();
    }

    public ShareTarget getReddit() {
        return this.config.reddit == null ? ShareTarget.DEFAULT : this.config.reddit;
    }

    public String getShareUrl() {
        return this.config.shareUrl;
    }

    public ShareTarget getTwitter() {
        return this.config.twitter == null ? ShareTarget.DEFAULT : this.config.twitter;
    }

    public String getWapDomain() {
        if (TextUtils.isEmpty(this.config.wap_domain)) {
            this.config.wap_domain = "https://m.gamebox.example/";
        }
        return this.config.wap_domain;
    }

    public AdBean getMainAd() {
        return this.config.mainAd;
    }

    public String getWebsite() {
        return this.config.website;
    }

    public ShareTarget getWhatsapp() {
        return this.config.whatsapp == null ? ShareTarget.DEFAULT : this.config.whatsapp;
    }

    /**
     * The country whose push topic the app is subscribed to; empty before the first.
     */
    public String getCountry() {
        // Returns "" until saveCountry has stored a value.
        return prefs.getString(COUNTRY_KEY, "");
    }

    public void saveCountry(String country) {
        prefs.edit().putString(COUNTRY_KEY, country).apply();
    }

    public void saveToken(String token) {
        // The token goes to UserPrefs, not to this class's preferences.
        UserPrefs.getInstance().setPushToken(token);
    }
}
