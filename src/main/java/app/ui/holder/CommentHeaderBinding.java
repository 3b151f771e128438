/*
 * Finds the comment list header's score, count, stars, language and no-comment views in the
 * inflated layout_comment_header and keeps them for the screen to fill.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.android.widget.comment.CommentStarView;
import com.dalbera.lib.R;

/**
 * The header of a game's comment list: score, comment count, stars, the language choice and the
 * no-comment note.
 */
public final class CommentHeaderBinding extends ViewBinding {
    public LinearLayout root;
    public TextView scoreView;
    public TextView countView;
    public CommentStarView starView;
    public TextView languageView;
    public TextView noCommentView;

    @Override
    public CommentHeaderBinding bind(View view, View container, int type) {
        // The root is cast to LinearLayout, so the view passed in, or the container when the view
        // is null, must be a LinearLayout, or bind throws a ClassCastException before any lookup
        // runs.
        root = (LinearLayout) (view != null ? view : container);
        scoreView = (TextView) root.findViewById(R.id.layout_comment_header_score);
        countView = (TextView) root.findViewById(R.id.layout_comment_header_count);
        // The star view must be the library's CommentStarView; the other four lookups expect text
        // views.
        starView = (CommentStarView) root.findViewById(R.id.layout_comment_header_star);
        languageView = (TextView) root.findViewById(R.id.layout_comment_header_language);
        noCommentView = (TextView) root.findViewById(R.id.layout_comment_header_no_comment);
        return this;
    }

    @Override
    public CommentHeaderBinding inflate(LayoutInflater inflater) {
        return (CommentHeaderBinding) inflate(inflater, R.layout.layout_comment_header, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
