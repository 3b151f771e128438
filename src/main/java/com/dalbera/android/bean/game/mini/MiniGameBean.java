package com.dalbera.android.bean.game.mini;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * A mini game (played in the browser) of a mini game list.
 */
public class MiniGameBean extends BaseBean {

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "icon")
    public String icon;

    /**
     * How often it was opened.
     */
    @JSONField(name = "clickNum")
    public int clickNum;
}
