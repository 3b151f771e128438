/*
 * Keeps a full-screen FrameLayout root and the content view inside it, found by
 * dlg_fullscreen_content.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_fullscreen: a full-screen frame whose content view is tracked on screen.
 */
public final class FullscreenDialogBinding extends ViewBinding {
    public FrameLayout root;
    public View contentView;

    @Override
    public FullscreenDialogBinding bind(View view, View container, int type) {
        // The root must be a FrameLayout. When view is null the container is used, and contentView
        // is null if its id is absent.
        this.root = (FrameLayout) (view != null ? view : container);
        this.contentView = this.root.findViewById(R.id.dlg_fullscreen_content);
        return this;
    }

    @Override
    public FullscreenDialogBinding inflate(LayoutInflater inflater) {
        return (FullscreenDialogBinding) inflate(inflater, R.layout.dlg_fullscreen);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
