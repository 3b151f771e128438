package com.dalbera.lib.bean.comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

import java.util.List;

/**
 * One comment on a game, with the official reply to it, if any. Its view type picks the row
 * layout.
 */
public class CommentBean extends BaseBean {

    /**
     * topStatus of a comment pinned on top.
     */
    public static final long TOP_STATUS_PINNED = 999L;

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "gameId")
    public int gameId;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "lang")
    public String lang;

    @JSONField(name = "createTime")
    public long createTime;

    @JSONField(name = "topStatus")
    public long topStatus;

    @JSONField(name = "officialContent")
    public String officialContent;

    @JSONField(name = "officialImgs")
    public List<String> officialImgs;

    @JSONField(name = "officialTime")
    public long officialTime;

    /**
     * Picks the row layout of this comment in a list.
     */
    @JSONField(name = "viewType")
    public int viewType;

    public int getViewType() {
        return viewType;
    }
}
