/*
 * Drives the sign-in page: onCreate takes the opener's callback and an optional toast from the
 * arguments, initData builds the agreement line with a tappable policy link, and login sends the
 * request and routes the answer to the view. The loading flag is true from sending until either
 * result, and both results dismiss the shared loading dialog. Only a success finishes the
 * activity.
 */
package core.common.plugin.login.presenter;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.lib.network.callback.DataCallback;
import app.core.user.account.session.UserSession;
import app.net.HostUrl;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;
import app.util.ToastManager;

import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.login.bean.UserLoginBean;
import com.dalbera.plugin.login.fragment.PrivacyAgreementFragment;
import com.dalbera.plugin.login.google.R;

import core.common.lib.dialog.LoadingDialogHelper;
import core.common.plugin.login.LoginCallbacks;
import core.common.plugin.login.request.LoginRequest;
import core.common.plugin.login.view.LoginView;

/**
 * Signs in through the server. On success the user is stored in UserSession (which tells the user
 * listeners), the callback the page was opened with runs and the page closes; on failure the
 * server's reason shows.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * The opener's callback, from the page's arguments; may be null.
     */
    public LoginCallbacks callback;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // A null binder gives a null callback; in the opener's own process it is the callback
        // object itself, else a proxy over the binder.
        callback = LoginCallbacks.Base.asInterface(ActivityLauncher.getBinder(arguments));
        // Null arguments or an empty "toast" value show nothing.
        String toast = arguments == null ? null : arguments.getString("toast");
        if (!TextUtils.isEmpty(toast)) {
            ToastManager.getInstance().showToast(toast);
        }
    }

    @Override
    public void initData() {
        String policy = context.getString(R.string.login_privacy_policy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.login_privacy_agree));
        // Taken before the append, so the span covers just the policy text: with a 12-character
        // agree text and a 14-character policy it runs from 12 to 26.
        int start = ssb.length();
        ssb.append(policy);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyAgreementFragment.start(widget.getContext(), HostUrl.getBaseUrl() + "privacy");
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setAgreementText(ssb);
    }

    public void login(String account, String password) {
        loading = true;
        new LoginRequest(account, password).setCallback(new DataCallback<UserLoginBean>() {
            @Override
            public void onResponse(EntityResponseBean<UserLoginBean> response) {
                // Only an attached view hears of the response, yet onSuccess below still saves the
                // user for a page that closed mid-request.
                if (isViewAttached()) {
                    view.onLoginResponse(response);
                }
            }

            @Override
            public void onSuccess(EntityResponseBean<UserLoginBean> response) {
                loading = false;
                LoadingDialogHelper.getInstance().dismiss();
                // A success answer with no user data goes through onFailure, so no session is
                // saved and a failure toast shows.
                if (response.data == null) {
                    onFailure(response);
                    return;
                }
                UserSession.getInstance().saveUserInfo(response.data);
                if (isViewAttached()) {
                    view.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<UserLoginBean> response) {
                loading = false;
                LoadingDialogHelper.getInstance().dismiss();
                if (TextUtils.isEmpty(response.msg)) {
                    ToastManager.getInstance().showToast(R.string.login_toast_login_fail);
                } else {
                    ToastManager.getInstance().showToast(response.msg);
                }
                if (isViewAttached()) {
                    view.onLoginError();
                }
            }
        }).postRequest();
    }

    /**
     * Runs the opener's callback, then closes the page.
     */
    public void onLoginSuccess() {
        if (callback != null) {
            // A RemoteException, such as from an opener whose process has gone, is printed and
            // swallowed, so the page still closes.
            try {
                callback.onLoginSuccess();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Unlike success, an error leaves the page open.
     */
    public void onLoginError() {
        if (callback != null) {
            try {
                callback.onLoginError();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
