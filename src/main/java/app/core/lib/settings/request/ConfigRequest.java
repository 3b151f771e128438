/*
 * A request whose reply is read as a BaseConfigBean; its only setup is the name "config".
 */
package app.core.lib.settings.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.lib.settings.bean.BaseConfigBean;

/**
 * Fetches the server's config.
 */
public class ConfigRequest extends BaseRequest<BaseConfigBean> {

    public ConfigRequest() {
        super("config");
    }
}
