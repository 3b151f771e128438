/*
 * Collects the views of a horizontal game row so a caller can fill them: the background and card,
 * a click target, the rank cover, badge, text and image, two GameItemInfoLayout bodies and the
 * pre-register button. Which body and which rank views are shown is left to the caller; this class
 * only finds them.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.android.widget.game.GameItemInfoLayout;
import com.dalbera.lib.R;

/**
 * The horizontal game row (layout_download_horizontal_item): a card with the rank badge, the
 * game's body (a local-only game's and a regular one's) and the pre-register button.
 */
public final class GameItemHorizontalBinding extends ViewBinding {
    public View root;
    public View backgroundView;
    public View cardView;
    public View clickView;
    public View rankCoverView;
    public View rankBadgeView;
    public TextView rankTextView;
    public ImageView rankImageView;
    public GameItemInfoLayout iconHolder;
    public GameItemInfoLayout localIconHolder;
    public TextView bespeakButton;

    @Override
    public GameItemHorizontalBinding bind(View view, View container, int type) {
        // container is never used: view must be non-null or the first lookup throws a
        // NullPointerException.
        root = view;
        backgroundView = view.findViewById(R.id.game_item_background);
        cardView = view.findViewById(R.id.game_item_card);
        clickView = view.findViewById(R.id.game_item_click);
        rankCoverView = view.findViewById(R.id.game_item_rank_cover);
        rankBadgeView = view.findViewById(R.id.game_item_rank_badge);
        rankTextView = (TextView) view.findViewById(R.id.game_item_rank_text);
        rankImageView = (ImageView) view.findViewById(R.id.game_item_rank_image);
        // iconHolder and localIconHolder share a type but come from different ids, game_item_info
        // and game_item_local_info. Swapping them would bind the local-only body as the regular
        // one.
        iconHolder = (GameItemInfoLayout) view.findViewById(R.id.game_item_info);
        localIconHolder = (GameItemInfoLayout) view.findViewById(R.id.game_item_local_info);
        bespeakButton = (TextView) view.findViewById(R.id.game_item_bespeak);
        return this;
    }

    @Override
    public GameItemHorizontalBinding inflate(LayoutInflater inflater) {
        return (GameItemHorizontalBinding) inflate(inflater, R.layout.layout_download_horizontal_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
