/*
 * Binds the easter egg detail dialog: bind finds the image and three text views under a
 * LinearLayout root. The inflate overloads step down from the layout id to a container, and each
 * path ends in bind; the three-argument form inflates without attaching and adds the view itself,
 * so bind always gets the new view.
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
 * Binds the easter egg detail dialog (dlg_vs_tk_floating_egg_detail) under a LinearLayout root.
 */
public final class TkEggDetailHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public ImageView image;
    public TextView content;
    public TextView triggerLocation;
    public TextView provider;

    @Override
    public TkEggDetailHolder bind(View newView, View container, int type) {
        rootLayout = (LinearLayout) (newView != null ? newView : container);
        image = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_egg_detail_image);
        content = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_egg_detail_content);
        triggerLocation = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_egg_detail_trigger_location);
        provider = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_egg_detail_provider);
        return this;
    }

    @Override
    public TkEggDetailHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_tk_floating_egg_detail);
    }

    @Override
    public TkEggDetailHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public TkEggDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        // Inflating with attachToRoot false still uses the container's layout params while
        // returning the new view, not the container.
        View view = inflater.inflate(layoutRes, container, false);
        if (container != null) container.addView(view);
        return bind(view, container, 0);
    }

    @Override
    public TkEggDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        // Here attachToRoot is the caller's; when true with a container, the container comes back
        // and must be a LinearLayout.
        return bind(inflater.inflate(layoutRes, container, attachToRoot), container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
