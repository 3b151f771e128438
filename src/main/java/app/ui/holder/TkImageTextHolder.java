/*
 * Holds the image view and the text view of the image and text dialog. inflate passes the layout,
 * a null container and attachToRoot down its overloads, then bind casts the returned root to
 * LinearLayout and finds both children by id.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.archive.tk.R;

/**
 * Binds the image and text dialog (dlg_vs_tk_floating_image_text) under a LinearLayout root.
 */
public final class TkImageTextHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public ImageView image;
    public TextView text;

    @Override
    public TkImageTextHolder bind(View newView, View container, int type) {
        // newView is preferred over container; an id missing from the layout leaves its field
        // null, because findViewById returns null.
        rootLayout = (LinearLayout) (newView != null ? newView : container);
        image = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_image_text_image);
        text = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_image_text_text);
        return this;
    }

    @Override
    public TkImageTextHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_tk_floating_image_text);
    }

    @Override
    public TkImageTextHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public TkImageTextHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public TkImageTextHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        // With no container, LayoutInflater returns the inflated root whatever attachToRoot says,
        // and bind treats it as newView.
        return bind(inflater.inflate(layoutRes, container, attachToRoot), container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
