package core.common.lib.fcm.request;

import app.core.lib.network.request.BaseRequest;

/**
 * Hands the push token to the app's server with the app's parameters.
 */
public class TokenStore extends BaseRequest<Object> {

    private static final TokenStore INSTANCE = new TokenStore();

    private TokenStore() {
        super("params");
    }

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    public synchronized void saveToken(String token) {
        put("pushToken", token);
        postRequest();
    }
}
