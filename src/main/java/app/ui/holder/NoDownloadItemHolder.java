/*
 * Binds a horizontal game row without download controls: a LinearLayout root with icon, name,
 * publisher, score and version views, a SolidTextView type label, a bespeak count and a tag label.
 * bind selects the root and resolves all eight children by id. The inflate overloads only add
 * defaults (the row layout, a null container, attachToRoot true) before inflating and binding with
 * type 0.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.game.GameIconView;
import com.dalbera.lib.widget.game.GameNameTextView;
import com.dalbera.lib.widget.text.SolidTextView;

/**
 * Binds the layout_download_horizontal_item_no_down row. The layout and every id come from
 * com.dalbera.lib.R, not the app's R.
 */
public final class NoDownloadItemHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public GameIconView gameIcon;
    public GameNameTextView gameName;
    public TextView publisherText;
    public TextView scoreText;
    public TextView versionText;
    public SolidTextView typeView;
    public TextView bespeakNumText;
    public TextView tagText;

    @Override
    public NoDownloadItemHolder bind(View newView, View container, int type) {
        // When newView is null, the container stands in as the root and must be a LinearLayout.
        rootLayout = (LinearLayout) (newView != null ? newView : container);

        gameIcon = (GameIconView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_game_icon);
        gameName = (GameNameTextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_game_name);
        publisherText = (TextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_bespeak_publisher);
        scoreText = (TextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_score);
        versionText = (TextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_version);
        // This is the only child cast to SolidTextView; the view under the type id must be that
        // widget or a subclass of it.
        typeView = (SolidTextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_type);

        // These two lookups follow the same rule as the ones above: an absent id gives a null
        // field, and a wrong widget type throws ClassCastException.
        bespeakNumText = (TextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_bespeak_num);
        tagText = (TextView) rootLayout.findViewById(R.id.layout_download_horizontal_item_no_down_tag);
        return this;
    }

    @Override
    public NoDownloadItemHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.layout_download_horizontal_item_no_down);
    }

    @Override
    public NoDownloadItemHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public NoDownloadItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public NoDownloadItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // If a container is passed with attachToRoot true, LayoutInflater returns that container,
        // and it reaches bind as newView.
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
