/*
 * Keeps the game's package name from the screen's arguments under "package_name" for
 * getPackageName; it is null when the key is absent.
 */
package app.virtualspace.presenter.check;

import android.os.Bundle;

import app.ui.presenter.BasePresenter;

/**
 * Holds the game the Google Play notice is for.
 */
public class OpenGooglePlayNoticePresenter extends BasePresenter<Object> {

    private String packageName;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        packageName = arguments.getString("package_name");
    }

    public String getPackageName() {
        return packageName;
    }
}
