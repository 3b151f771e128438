package com.dalbera.android.bean.game.comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.comment.CommentBean;
import com.dalbera.plugin.user.bean.UserInfoBean;

/**
 * A row of a game's comment list: the comment, its writer and the score (0-10) the writer gave.
 */
public class CommentItemBean extends BaseBean {

    @JSONField(name = "comment")
    public CommentBean comment;

    @JSONField(name = "user")
    public UserInfoBean user;

    @JSONField(name = "star")
    public float star;

    public CommentBean getComment() {
        return comment;
    }

    public UserInfoBean getCommentUser() {
        return user;
    }
}
