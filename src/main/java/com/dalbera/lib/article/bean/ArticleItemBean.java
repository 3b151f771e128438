package com.dalbera.lib.article.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * An article shown in the feeds: its title and cover picture.
 */
public class ArticleItemBean extends BaseBean {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "cover")
    public String cover;
}
