package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The pictures of a comment's reply, included in the comment row; bound on the included view.
 */
public final class ReplyPictureBinding extends ViewBinding {
    public LinearLayout root;

    @Override
    public ReplyPictureBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        return this;
    }

    /**
     * Has no layout of its own: it binds a view of the layout that includes it.
     */
    @Override
    public ReplyPictureBinding inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getView() {
        return root;
    }
}
