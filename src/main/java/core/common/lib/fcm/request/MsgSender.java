package core.common.lib.fcm.request;

import app.core.lib.network.request.BaseRequest;

/**
 * Tells the app's server that a push message was opened.
 */
public class MsgSender extends BaseRequest<Object> {

    private MsgSender() {
        super("report");
    }

    public static void dispatch(String msgType, String msgId) {
        MsgSender request = new MsgSender();
        request.put("msgType", msgType);
        request.put("msgId", msgId);
        request.postRequest();
    }
}
