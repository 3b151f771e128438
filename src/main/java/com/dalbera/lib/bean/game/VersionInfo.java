package com.dalbera.lib.bean.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * One released version (edition) of a game.
 */
public class VersionInfo extends BaseBean {

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "versionCode")
    public int versionCode;

    @JSONField(name = "versionName")
    public String versionName;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "downloadUrl")
    public String downloadUrl;

    @JSONField(name = "fileSize")
    public long fileSize;

    @JSONField(name = "updateLog")
    public String updateLog;

    /**
     * updateLog formatted for display; filled on first display, never serialized.
     */
    @JSONField(serialize = false, deserialize = false)
    public CharSequence updateLogSequence;

    /**
     * Release time in milliseconds.
     */
    @JSONField(name = "createTime")
    public long createTime;

    public String getVersionName() {
        return versionName;
    }
}
