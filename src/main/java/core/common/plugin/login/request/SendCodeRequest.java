package core.common.plugin.login.request;

import app.core.lib.network.request.BaseRequest;

/**
 * Asks the server to send a verification code to the account, for sign-up ("register") or for a
 * new password ("password").
 */
public class SendCodeRequest extends BaseRequest<Object> {

    public SendCodeRequest(String account, String type) {
        super("user/sendCode");
        put("account", account);
        put("type", type);
    }
}
