package com.dalbera.lib.bean.msg;

/**
 * A message for the user, as the server sends it: MessageManager shows its title and content.
 */
public class MsgReceiverBean {

    public String title;

    public String content;
}
