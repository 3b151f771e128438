package com.dalbera.lib.fcm.bean;

import com.dalbera.android.bean.ad.AdBean;

/**
 * A push message: what it opens (as an ad link does), and the message's id and kind.
 */
public class MsgItemBean extends AdBean {

    public String msgId;

    /**
     * "official" for the app's own notices; any other kind goes to MsgSender.
     */
    public String msgType;
}
