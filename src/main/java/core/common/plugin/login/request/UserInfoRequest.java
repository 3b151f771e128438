package core.common.plugin.login.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.plugin.user.bean.UserInfoBean;

/**
 * The signed-in user's own data, as the server has it now.
 */
public class UserInfoRequest extends BaseRequest<UserInfoBean> {

    public UserInfoRequest(String token) {
        super("user/info");
        put("token", token);
    }
}
