/*
 * Finds the request-mods and detail buttons of a game detail page's bottom bar and keeps them;
 * DetailPage binds it on the bar it finds by game_detail_bottom_content.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.playmods.joker.R;

/**
 * The bar under the detail tab of a game's detail page: request mods and show the game's details.
 */
public final class DetailBottomBarBinding extends ViewBinding {
    public LinearLayout bottomContent;
    public TextView requestModsButton;
    public TextView detailButton;

    @Override
    public DetailBottomBarBinding bind(View view, View container, int type) {
        // The bar itself is the root here, so getView returns bottomContent; it must be a
        // LinearLayout, and a null view with a null container makes the button lookups throw.
        bottomContent = (LinearLayout) (view != null ? view : container);
        requestModsButton = (TextView) bottomContent.findViewById(R.id.game_detail_bottom_request_mods);
        detailButton = (TextView) bottomContent.findViewById(R.id.game_detail_bottom_detail);
        return this;
    }

    @Override
    public DetailBottomBarBinding inflate(LayoutInflater inflater) {
        return (DetailBottomBarBinding) inflate(inflater, R.layout.fragment_game_detail_title, null, false);
    }

    @Override
    public View getView() {
        return bottomContent;
    }
}
