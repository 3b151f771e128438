/*
 * Finds the download list's header views by id in bind. The root must be a LinearLayout, and the
 * title and both buttons are TextViews, so their labels can be changed in place.
 */
package generated.ui.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbera.lib.R;

/**
 * The header row of the download list: its title, the pause/continue toggle and delete-all.
 */
public final class DownloadTitleItemBinding extends ViewBinding {
    public LinearLayout root;
    public TextView titleText;
    /**
     * A TextView, so its label can switch between pause and continue.
     */
    public TextView toggleButton;
    public TextView deleteAllButton;

    @Override
    public DownloadTitleItemBinding bind(View view, View container, int type) {
        // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
        root = (LinearLayout) (view != null ? view : container);
        titleText = (TextView) root.findViewById(R.id.layout_download_title_item_titleText);
        toggleButton = (TextView) root.findViewById(R.id.layout_download_title_item_toggleButton);
        deleteAllButton = (TextView) root.findViewById(R.id.layout_download_title_item_deleteAllButton);
        return this;
    }

    @Override
    public DownloadTitleItemBinding inflate(LayoutInflater inflater) {
        return (DownloadTitleItemBinding) inflate(inflater, R.layout.layout_download_title_item, null, false);
    }

    @Override
    public View getView() {
        // Null until bind runs.
        return root;
    }
}
