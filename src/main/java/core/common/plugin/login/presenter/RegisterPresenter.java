package core.common.plugin.login.presenter;

import core.common.plugin.login.request.RegisterRequest;
import core.common.plugin.login.view.RegisterBaseView;

/**
 * Sign-up: creates the account on the server.
 */
public class RegisterPresenter extends RegisterBasePresenter<RegisterBaseView> {

    @Override
    public String getCodeType() {
        return "register";
    }

    @Override
    public void register(String phone, String code, String password, String referralCode) {
        submit(new RegisterRequest(phone, code, password, referralCode));
    }
}
