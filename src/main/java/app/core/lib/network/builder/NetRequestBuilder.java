package app.core.lib.network.builder;

import app.core.lib.network.request.BaseRequest;

import java.util.Map;

/**
 * Sends the app's stored parameters (device, language, channel...) to the server, which keeps them
 * for this install.
 */
public class NetRequestBuilder extends BaseRequest<Object> {

    private NetRequestBuilder() {
        super("params");
    }

    public static NetRequestBuilder create() {
        return new NetRequestBuilder();
    }

    public NetRequestBuilder setParams(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
