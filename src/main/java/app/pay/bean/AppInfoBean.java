/*
 * Holds an app's package name, version code and page path, each mapped by fastjson to the JSON key
 * of the same name.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AppInfoBean {
    /**
     * 包名
     */
    @JSONField(name = "packageName")
    public String packageName;

    /**
     * 版本码
     */
    @JSONField(name = "versionCode")
    public int versionCode;

    /**
     * 页面路径
     */
    @JSONField(name = "pagePath")
    public String pagePath;
}
