/*
 * Shows a received message as a system notification and cancels one by its id, both through one
 * instance made on first use and the app-wide context.
 */
package app.core.main.utils.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.msg.MsgReceiverBean;

import common.base.core.manager.notify.NotifyUtil;

/**
 * The user's messages as system notifications.
 */
public class MessageManager {

    private static volatile MessageManager instance;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                // The second check under the lock keeps two racing threads from each making an
                // instance.
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the message's "title" and "content" (read from the bean as the server sends it).
     */
    public void showNotification(MsgReceiverBean receiverBean) {
        // Converting to JSON reads the bean's properties by name; a missing key yields null text.
        JSONObject json = (JSONObject) JSON.toJSON(receiverBean);
        NotifyUtil.sendNotify(LibApplication.instance, json.getString("title"), json.getString("content"));
    }

    public void cancelNotification(int id) {
        NotificationManager manager = (NotificationManager) LibApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
