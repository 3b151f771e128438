package com.dalbera.lib.bean.setting;

import com.dalbera.lib.bean.BaseBean;

/**
 * The overlay-permission page's look, sent as JSON by its opener: resource ids of the content
 * background, the notice and the open / opened pictures.
 */
public class FloatingBean extends BaseBean {

    public int contentBgId;

    public int noticeId;

    public int openId;

    public int opendId;
}
