/*
 * Describes one purchasable item as JSON-mapped strings: id, googleId, name, unit price and saved
 * amount. The prices stay text and are not parsed into numbers here.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodBean {
    /**
     * 商品id
     */
    @JSONField(name = "id")
    public String id;

    /**
     * googleId
     */
    @JSONField(name = "googleId")
    public String googleId;

    /**
     * 名称
     */
    @JSONField(name = "name")
    public String name;

    /**
     * 单价
     */
    @JSONField(name = "unitPrice")
    public String unitPrice;

    /**
     * 节省金额
     */
    @JSONField(name = "save")
    public String save;
}
