package core.common.plugin.login.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;
import app.ui.presenter.BasePresenter;
import app.util.ToastManager;

import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.login.bean.UserLoginBean;
import com.dalbera.plugin.login.google.R;

import core.common.lib.dialog.LoadingDialogHelper;
import core.common.plugin.login.helper.RegisterCodeManager;
import core.common.plugin.login.request.SendCodeRequest;
import core.common.plugin.login.view.RegisterBaseView;

/**
 * The forms that send a code to the account and then submit it: sign-up and the new password.
 * A form that the server accepts signs the user in and closes.
 */
public abstract class RegisterBasePresenter<V extends RegisterBaseView> extends BasePresenter<V> {

    /**
     * The referral code the page was opened with ("referral_code"), prefilled in the form.
     */
    public String referralCode;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        referralCode = arguments == null ? null : arguments.getString("referral_code");
    }

    /**
     * What the code is for, as the server names it.
     */
    public abstract String getCodeType();

    public abstract void register(String phone, String code, String password, String referralCode);

    public void sendCode(String phone) {
        new SendCodeRequest(phone, getCodeType()).setCallback(new DataCallback<Object>() {
            @Override
            public void onSuccess(EntityResponseBean<Object> response) {
                ToastManager.getInstance().showToast(R.string.login_toast_code_sent);
                RegisterCodeManager.getInstance().start();
            }

            @Override
            public void onFailure(EntityResponseBean<Object> response) {
                showError(response);
            }
        }).postRequest();
    }

    /**
     * Sends the form; the server answers the signed-in user.
     */
    public void submit(BaseRequest<UserLoginBean> request) {
        loading = true;
        request.setCallback(new DataCallback<UserLoginBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserLoginBean> response) {
                loading = false;
                LoadingDialogHelper.getInstance().dismiss();
                if (response.data == null) {
                    onFailure(response);
                    return;
                }
                UserSession.getInstance().saveUserInfo(response.data);
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<UserLoginBean> response) {
                loading = false;
                LoadingDialogHelper.getInstance().dismiss();
                showError(response);
            }
        }).postRequest();
    }

    private static void showError(EntityResponseBean<?> response) {
        if (TextUtils.isEmpty(response.msg)) {
            ToastManager.getInstance().showToast(R.string.login_toast_request_fail);
        } else {
            ToastManager.getInstance().showToast(response.msg);
        }
    }
}
