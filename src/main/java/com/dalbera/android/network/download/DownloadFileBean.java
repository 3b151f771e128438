package com.dalbera.android.network.download;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.VersionInfo;

/**
 * A file to download: a game's APK (or the app's own update) with what the download screens show.
 */
public class DownloadFileBean extends BaseBean {

    @JSONField(name = "gameId")
    public int gameId;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "apkName")
    public String apkName;

    @JSONField(name = "versionName")
    public String versionName;

    @JSONField(name = "versionCode")
    public int versionCode;

    @JSONField(name = "iconUrl")
    public String iconUrl;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "totalBytes")
    public long totalBytes;

    /**
     * The user is asked to share the game before it downloads.
     */
    @JSONField(name = "shareFlag")
    public boolean shareFlag;

    @JSONField(name = "shareContent")
    public String shareContent;

    /**
     * An ad is shown before the download whatever the ad cache says.
     */
    @JSONField(name = "mustShowAd")
    public boolean mustShowAd;

    @JSONField(name = "spaceLocalOnly")
    public boolean spaceLocalOnly;

    /**
     * The file is this app's own update.
     */
    @JSONField(name = "owner")
    public boolean owner;

    /**
     * Where the download stands: one of DownloadManager's STATE_ values. Kept by the downloads.
     */
    @JSONField(serialize = false)
    public int state;

    @JSONField(serialize = false)
    public long downloadedBytes;

    /**
     * The downloaded file, set once the download has started.
     */
    @JSONField(serialize = false)
    public String savePath;

    /**
     * On the download list's title row: something is still downloading.
     */
    @JSONField(serialize = false)
    public boolean hasDowning;

    public static DownloadFileBean buildDownloadFileBean(GameInfo game) {
        DownloadFileBean bean = new DownloadFileBean();
        bean.gameId = game.id;
        bean.apkName = game.name;
        bean.shareFlag = game.shareFlag;
        bean.shareContent = game.shareContent;
        bean.mustShowAd = game.mustShowAd;
        bean.spaceLocalOnly = game.isSpaceLocalOnly();
        VersionInfo version = game.getVersionInfo();
        if (version != null) {
            bean.packageName = version.packageName;
            bean.versionName = version.versionName;
            bean.versionCode = version.versionCode;
            bean.iconUrl = version.icon;
            bean.url = version.downloadUrl;
            bean.totalBytes = version.fileSize;
        }
        return bean;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isSpaceLocalOnly() {
        return spaceLocalOnly;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedSize() {
        return downloadedBytes;
    }

    public String getRealPackageName() {
        return packageName;
    }
}
