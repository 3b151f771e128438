/*
 * Binds the header card of the recommended mods screen as a bare LinearLayout with no child
 * lookups; inflate loads layout_recommend_mods_header unattached.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * The header card of the recommended mods screen.
 */
public final class RecommendModsHeaderBinding extends ViewBinding {
    /**
     * Named container, so in bind the parameter of the same name shadows it and the assignment
     * needs this.
     */
    public LinearLayout container;

    @Override
    public RecommendModsHeaderBinding bind(View view, View container, int type) {
        this.container = (LinearLayout) (view != null ? view : container);
        return this;
    }

    @Override
    public RecommendModsHeaderBinding inflate(LayoutInflater inflater) {
        return (RecommendModsHeaderBinding) inflate(inflater, R.layout.layout_recommend_mods_header, null, false);
    }

    @Override
    public View getView() {
        return container;
    }
}
