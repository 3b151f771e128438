package com.dalbera.lib.bean.msg;

public class MsgReceiverBean {
}
