package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginUserUploadLayout;

/**
 * The archive upload page inside the logged-in archive tab; bound on that page's view.
 */
public final class UploadLayoutHelper extends ViewBinding {
    public TkFloatingArchiveLoginUserUploadLayout layout;

    @Override
    public UploadLayoutHelper bind(View view, View container, int type) {
        layout = (TkFloatingArchiveLoginUserUploadLayout) (view != null ? view : container);
        return this;
    }

    /**
     * Has no layout of its own: it binds a view of the layout that includes it.
     */
    @Override
    public UploadLayoutHelper inflate(LayoutInflater inflater) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getView() {
        return layout;
    }
}
