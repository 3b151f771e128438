package app.core.lib.settings.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.lib.settings.bean.InviteBean;

/**
 * Fetches whether inviting is on and an invitation code.
 */
public class InviteRequest extends BaseRequest<InviteBean> {

    public InviteRequest() {
        super("invite");
    }
}
