package core.common.plugin.login.presenter;

import core.common.plugin.login.request.ResetPasswordRequest;
import core.common.plugin.login.view.RegisterBaseView;

/**
 * Forgotten password: sets a new password for the account; the referral code plays no part.
 */
public class PasswordPresenter extends RegisterBasePresenter<RegisterBaseView> {

    @Override
    public String getCodeType() {
        return "password";
    }

    @Override
    public void register(String phone, String code, String password, String referralCode) {
        submit(new ResetPasswordRequest(phone, code, password));
    }
}
