package core.common.lib.fcm.official;

import core.common.lib.fcm.request.MsgSender;

/**
 * An opened official message is told to the server under its own type.
 */
public class OfficialMsgHandler {

    public static void handle(String msgId) {
        MsgSender.dispatch("official", msgId);
    }
}
