package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginUserDownLayout;

/**
 * The archive download page inside the logged-in archive tab; bound on that page's view.
 */
public final class DownRecycleHelper extends ViewBinding {
    public TkFloatingArchiveLoginUserDownLayout layout;

    @Override
    public DownRecycleHelper bind(View view, View container, int type) {
        layout = (TkFloatingArchiveLoginUserDownLayout) (view != null ? view : container);
        return this;
    }

    /**
     * Has no layout of its own: it binds a view of the layout that includes it.
     */
    @Override
    public DownRecycleHelper inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getView() {
        return layout;
    }
}
