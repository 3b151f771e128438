package lib.common.base.settings;

import com.dalbera.lib.app.LibApplication;

/**
 * Settings of the common library taken from the host app. Until the host Application exists (the
 * ad apps start from its onCreate), the build counts as a release build.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        LibApplication app = LibApplication.instance;
        return app != null && app.isDebug();
    }
}
