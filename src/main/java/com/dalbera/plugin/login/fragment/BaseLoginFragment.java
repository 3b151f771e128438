package com.dalbera.plugin.login.fragment;

import android.view.LayoutInflater;
import android.view.View;

import app.core.user.login.fragment.PasswordFragment;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;
import app.util.ToastManager;

import com.dalbera.plugin.login.google.GoogleSignIn;
import com.dalbera.plugin.login.google.R;

/**
 * The sign-in pages' base: the switch to third-party (Google) sign-in and the forgotten-password
 * page.
 */
public abstract class BaseLoginFragment<P extends BasePresenter, B extends ViewBinding> extends BaseMvpFragment<P, B> {

    /**
     * The page's root view.
     */
    public View contentView;

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        contentView = view;
        super.onViewCreated(view, inflater);
    }

    /**
     * Signs in with Google instead of the account form.
     */
    public void switchLogin() {
        if (!GoogleSignIn.signIn(activity)) {
            ToastManager.getInstance().showToast(R.string.login_toast_google_unavailable);
        }
    }

    public void forgotPassword() throws NoSuchMethodException {
        PasswordFragment.start(activity, null);
    }
}
