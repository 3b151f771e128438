package com.dalbera.lib.bean.setting;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A game's version as installed on this device, reported to the server.
 */
public class ReportInfoBean {

    @JSONField(name = "gameId")
    public int gameId;

    @JSONField(name = "versionId")
    public int versionId;

    /**
     * 32 or 64.
     */
    @JSONField(name = "cpuBit")
    public int cpuBit;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "versionCode")
    public int versionCode;
}
