/*
 * Finds a finished download row's views by id once in bind and keeps them in public fields for the
 * row's holder. The root must be a GameDownManagerItemLayout, and both buttons share the
 * GameDownloadHorizontalIBtn type.
 */
package generated.ui.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalbera.android.widget.game.GameDownManagerItemLayout;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.R;

/**
 * A finished row of the download list: icon, name, size, version, the download/install button
 * (or the virtual-space one) and delete.
 */
public final class DownloadSuccessItemBinding extends ViewBinding {
    public GameDownManagerItemLayout root;
    public ImageView icon;
    public TextView nameText;
    public TextView sizeText;
    public TextView versionText;
    public GameDownloadHorizontalIBtn downloadButton;
    public GameDownloadHorizontalIBtn spaceDownloadButton;
    public View deleteButton;

    @Override
    public DownloadSuccessItemBinding bind(View view, View container, int type) {
        // Uses view when it is given and container otherwise; either way the root is cast, so a
        // root of any other type throws ClassCastException before any lookup.
        root = (GameDownManagerItemLayout) (view != null ? view : container);
        icon = (ImageView) root.findViewById(R.id.layout_download_success_item_icon);
        nameText = (TextView) root.findViewById(R.id.layout_download_success_item_nameText);
        sizeText = (TextView) root.findViewById(R.id.layout_download_success_item_sizeText);
        versionText = (TextView) root.findViewById(R.id.layout_download_success_item_versionText);
        // The two buttons are separate views of the same type: one for a normal download, one for
        // the virtual space.
        downloadButton = (GameDownloadHorizontalIBtn) root.findViewById(R.id.layout_download_success_item_downloadButton);
        spaceDownloadButton = (GameDownloadHorizontalIBtn) root.findViewById(R.id.layout_download_success_item_spaceDownloadButton);
        deleteButton = root.findViewById(R.id.layout_download_success_item_deleteButton);
        return this;
    }

    @Override
    public DownloadSuccessItemBinding inflate(LayoutInflater inflater) {
        // The result is cast to this binding, so the base inflate has to return a
        // DownloadSuccessItemBinding.
        return (DownloadSuccessItemBinding) inflate(inflater, R.layout.layout_download_success_item, null, false);
    }

    @Override
    public View getView() {
        // Null until bind runs.
        return root;
    }
}
