/*
 * Carries a numeric content id and its text, read from the JSON keys id and content.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ContentBean {
    /**
     * 内容id
     */
    @JSONField(name = "id")
    public int id;

    /**
     * 内容文本
     */
    @JSONField(name = "content")
    public String content;
}
