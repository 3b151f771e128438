/*
 * A TextView with both standard constructors that shows a reply's text, taken from a comment bean.
 */
package com.dalbera.android.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalbera.lib.bean.comment.CommentBean;

/**
 * The text of a comment's reply.
 */
public class ReplyContentTextView extends TextView {

    public ReplyContentTextView(Context context) {
        super(context);
    }

    public ReplyContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the comment's text.
     */
    public void setCommentBean(CommentBean comment) {
        // comment must not be null; its content is shown as it is.
        setText(comment.content);
    }
}
