/*
 * Opens the sign-up page as a screen of its own through the app's fragment launcher, titled with
 * the register string.
 */
package com.dalbera.plugin.login.fragment;

import android.content.Context;

import app.ui.launcher.ActivityLauncher;

import com.dalbera.plugin.login.google.R;

import core.common.plugin.login.presenter.RegisterPresenter;

/**
 * The sign-up page.
 */
public class RegisterFragment extends RegisterBaseFragment<RegisterPresenter> {

    public static void startRegister(Context context) {
        ActivityLauncher.startFragment(context, RegisterFragment.class, context.getString(R.string.login_text_register));
    }
}
