package core.common.plugin.login.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.plugin.login.bean.UserLoginBean;

/**
 * Creates an account with the code the server sent to it; the server answers the new user, signed
 * in. The referral code may be empty.
 */
public class RegisterRequest extends BaseRequest<UserLoginBean> {

    public RegisterRequest(String account, String code, String password, String referralCode) {
        super("user/register");
        put("account", account);
        put("code", code);
        put("password", password);
        put("referralCode", referralCode);
    }
}
