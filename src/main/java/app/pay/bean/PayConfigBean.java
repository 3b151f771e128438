/*
 * Gathers payment configuration from JSON: a list of GoodBean items, a notice, a disabled message,
 * a subscription flag and an AppInfoBean config. When the key is absent, subscriptionFlag keeps
 * the Java default of false.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PayConfigBean {
    /**
     * 商品列表
     */
    @JSONField(name = "goodList")
    public List<GoodBean> goodList;

    /**
     * 提示
     */
    @JSONField(name = "notice")
    public String notice;

    /**
     * 禁用提示
     */
    @JSONField(name = "disabledMsg")
    public String disabledMsg;

    /**
     * 订阅标记
     */
    @JSONField(name = "subscriptionFlag")
    public boolean subscriptionFlag;

    /**
     * 应用配置信息
     */
    @JSONField(name = "config")
    public AppInfoBean config;
}
