/*
 * Success hook attached to the login launch intent. onLoginSuccess runs the optional Runnable, a
 * null one does nothing, and errors are ignored.
 */
package com.dalbera.plugin.login.fragment;

import core.common.plugin.login.LoginCallbacks;

public class LoginCallback extends LoginCallbacks.Base {
    public final Runnable runnable;
    public LoginCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLoginSuccess() {
        if (runnable != null) runnable.run();
    }

    @Override
    public void onLoginError() {}
}
