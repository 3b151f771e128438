package com.dalbera.lib.settings.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.android.network.download.DownloadFileBean;

/**
 * The newest version of the app itself, as the server offers it.
 */
public class GameBoxUpdateBean {

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "versionCode")
    public int versionCode;

    @JSONField(name = "versionName")
    public String versionName;

    @JSONField(name = "updateLog")
    public String updateLog;

    /**
     * 1: the update cannot be skipped.
     */
    @JSONField(name = "forceUpdate")
    public int forceUpdate;

    @JSONField(name = "fileSize")
    public long fileSize;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "downloadUrl")
    public String downloadUrl;

    @JSONField(name = "icon")
    public String icon;

    /**
     * The update's APK as a download of the app's own file.
     */
    public static DownloadFileBean buildDownloadFileBeanByAppUpdateBean(GameBoxUpdateBean update) {
        DownloadFileBean bean = new DownloadFileBean();
        bean.gameId = update.id;
        bean.packageName = update.packageName;
        bean.versionName = update.versionName;
        bean.versionCode = update.versionCode;
        bean.url = update.downloadUrl;
        bean.iconUrl = update.icon;
        bean.totalBytes = update.fileSize;
        bean.owner = true;
        return bean;
    }
}
