/*
 * Binds the uninstall screen. inflate resolves a layout and its defaults, then bind takes the root
 * and looks up a nested list helper and a letter view inside it. Every field stays null until bind
 * has run, and getView hands back the root once bound.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbera.android.widget.text.CustomLetterView;
import com.dalbera.lib.widget.custom.CustomConstraintLayout;
import com.dalbera.video.R;

public final class AppUninstallHolder extends ViewBinding {
    public CustomConstraintLayout rootLayout;
    /**
     * Built fresh on each bind, so a rebind replaces the previous helper rather than reusing it.
     */
    public FragmentRecyclerBinding listHelper;
    public CustomLetterView letterView;

    @Override
    public AppUninstallHolder bind(View newView, View container, int type) {
        rootLayout = (CustomConstraintLayout) (newView != null ? newView : container);

        // The list id comes from com.dalbera.video.R, while the layout and letter view use
        // net.playmods.joker.R. findViewById matches by integer value, so the id must exist in the
        // inflated layout.
        listHelper = (FragmentRecyclerBinding) new FragmentRecyclerBinding().bind(rootLayout.findViewById(R.id.layout_recycleview));
        // Throws ClassCastException if the view under this id is not a CustomLetterView; if the id
        // is absent, findViewById returns null and the field stays null.
        letterView = (CustomLetterView) rootLayout.findViewById(net.playmods.joker.R.id.fragment_app_uninstall_letter);
        return this;
    }

    @Override
    public AppUninstallHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, net.playmods.joker.R.layout.fragment_app_uninstall);
    }

    @Override
    public AppUninstallHolder inflate(LayoutInflater inflater, int layoutRes) {
        // With a null container, LayoutInflater ignores attachToRoot and returns the inflated root
        // itself.
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public AppUninstallHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public AppUninstallHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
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
