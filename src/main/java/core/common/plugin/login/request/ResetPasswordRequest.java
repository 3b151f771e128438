package core.common.plugin.login.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.plugin.login.bean.UserLoginBean;

/**
 * Sets a new password for the account with the code the server sent to it; the server answers
 * the user, signed in.
 */
public class ResetPasswordRequest extends BaseRequest<UserLoginBean> {

    public ResetPasswordRequest(String account, String code, String password) {
        super("user/resetPassword");
        put("account", account);
        put("code", code);
        put("password", password);
    }
}
