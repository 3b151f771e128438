package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal row included in a larger layout; bound on the included view.
 */
public final class HorizontalLayoutBinding extends ViewBinding {
    public LinearLayout root;

    @Override
    public HorizontalLayoutBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        return this;
    }

    /**
     * Has no layout of its own: it binds a view of the layout that includes it.
     */
    @Override
    public HorizontalLayoutBinding inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getView() {
        return root;
    }
}
