package com.dalbera.android.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalbera.android.bean.game.comment.CommentStarBean;

/**
 * The stars of a game's comments: one bar for each star, five stars on top, each as long as the
 * share of the comments that gave it.
 */
public class CommentStarView extends LinearLayout {

    private static final int STARS = 5;

    private final ProgressBar[] bars = new ProgressBar[STARS];

    public CommentStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < STARS; i++) {
            bars[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            addView(bars[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCommentStarBean(CommentStarBean bean) {
        for (int i = 0; i < STARS; i++) {
            int count = bean != null && i < bean.starCounts.size() ? bean.starCounts.get(i) : 0;
            bars[i].setMax(Math.max(1, bean == null ? 0 : bean.totalCount));
            bars[i].setProgress(count);
        }
    }
}
