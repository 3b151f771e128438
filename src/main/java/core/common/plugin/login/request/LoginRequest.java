package core.common.plugin.login.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.plugin.login.bean.UserLoginBean;

/**
 * Signs in with an account (e-mail) and password; the server answers the user with its token.
 */
public class LoginRequest extends BaseRequest<UserLoginBean> {

    public LoginRequest(String account, String password) {
        super("user/login");
        put("account", account);
        put("password", password);
    }
}
