/*
 * Fetches the invite status and passes its enable flag to the given listener. Only success is
 * handled here; nothing reaches the listener otherwise.
 */
package app.config;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.request.BaseRequest;
import app.core.lib.settings.listener.InviteListener;
import app.core.lib.settings.request.InviteRequest;

import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.settings.bean.InviteBean;

public class InviteManager {

    private static volatile InviteManager instance;

    /**
     * Lazily created with double-checked locking on the class.
     */
    public static InviteManager getInstance() {
        if (instance == null) {
            synchronized (InviteManager.class) {
                if (instance == null) {
                    instance = new InviteManager();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取邀请开关并回调给监听者
     */
    public void requestInviteStatus(InviteListener listener) {
        BaseRequest<InviteBean> request = new InviteRequest();
        request.setCallback(new DataCallback<InviteBean>() {
            @Override
            public void onSuccess(EntityResponseBean<InviteBean> response) {
                super.onSuccess(response);
                // The listener is called only when the response, its data and the listener itself
                // are all non-null; in any other case the result is dropped silently.
                if (response != null && response.data != null) {
                    if (listener != null) {
                        listener.onFlagReceived(response.data.enableFlag);
                    }
                }
            }
        });
        request.execute();
    }
}
