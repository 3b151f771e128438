/*
 * Binds one row of the feedback app chooser: a LinearLayout root with an icon and a name label,
 * looked up once in bind so callers can set them directly. Every inflate overload leads to the
 * four-argument one, which inflates the layout and then binds with type 0.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

public final class FeedbackAppItemHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public ImageView iconImage;
    public TextView nameText;

    @Override
    public FeedbackAppItemHolder bind(View newView, View container, int type) {
        // type is ignored here; the root is newView when present, otherwise container.
        rootLayout = (LinearLayout) (newView != null ? newView : container);

        iconImage = (ImageView) rootLayout.findViewById(R.id.fragment_vs_feedback_choice_game_item_layout_icon);
        nameText = (TextView) rootLayout.findViewById(R.id.fragment_vs_feedback_choice_game_item_layout_name);
        return this;
    }

    @Override
    public FeedbackAppItemHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_vs_feedback_choice_app_item);
    }

    @Override
    public FeedbackAppItemHolder inflate(LayoutInflater inflater, int layoutRes) {
        // A null container yields a standalone view, since LayoutInflater ignores attachToRoot
        // when there is no root.
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public FeedbackAppItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public FeedbackAppItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getType() {
        return 1;
    }
}
