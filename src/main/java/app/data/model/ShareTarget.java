package app.data.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An app to share to, as the server config names it: its package, the activity that takes the
 * share, and where to get the app.
 */
public class ShareTarget {

    /**
     * Stands for a target the config does not name.
     */
    public static final ShareTarget DEFAULT = new ShareTarget();

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "downloadUrl")
    public String downloadUrl;
}
