package com.dalbera.android.bean.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * The few facts of a game shown in a dialog: its id, icon and name.
 */
public class GameBasicInfoBean extends BaseBean {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "name")
    public String name;
}
