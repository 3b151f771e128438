/*
 * Finds the views of a game detail page's header in one pass and keeps them for the page to fill
 * with the game's data. DetailPage binds it on the view it finds by game_detail_header, so the
 * lookups search only inside that header. A standalone inflate goes through
 * fragment_game_detail_title, the layout DetailPage and DetailBottomBarBinding also inflate.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.android.widget.game.detail.FirstVisitTipView;
import com.dalbera.android.widget.game.detail.GameDetailHeaderLayout;

import net.playmods.joker.R;

/**
 * The header of a game's detail page: the game's icon, name, score and version or
 * pre-registration count, its download, pre-register and top-up buttons, and the first visit's
 * tip.
 */
public final class DetailHeaderBinding extends ViewBinding {
    public LinearLayout root;
    public View noCoverView;
    public GameDetailHeaderLayout headerLayout;
    public ImageView iconView;
    public TextView nameView;
    public TextView scoreView;
    public TextView infoView;
    public FirstVisitTipView firstVisitTip;
    /**
     * Holds the view with the header's download id.
     */
    public TextView detailButton;
    public TextView bespeakButton;
    /**
     * The top-up part is kept as three views: its whole row, its button and its text.
     */
    public View rechargeLayout;
    public View rechargeButton;
    public TextView rechargeText;

    @Override
    public DetailHeaderBinding bind(View view, View container, int type) {
        // The header's root must be a LinearLayout, or the cast throws; with both arguments null
        // the root is null and the first lookup throws.
        root = (LinearLayout) (view != null ? view : container);
        noCoverView = root.findViewById(R.id.game_detail_header_no_cover);
        headerLayout = (GameDetailHeaderLayout) root.findViewById(R.id.game_detail_header_info);
        iconView = (ImageView) root.findViewById(R.id.game_detail_header_icon);
        nameView = (TextView) root.findViewById(R.id.game_detail_header_name);
        scoreView = (TextView) root.findViewById(R.id.game_detail_header_score);
        infoView = (TextView) root.findViewById(R.id.game_detail_header_version);
        firstVisitTip = (FirstVisitTipView) root.findViewById(R.id.game_detail_header_first_visit_tip);
        detailButton = (TextView) root.findViewById(R.id.game_detail_header_download);
        bespeakButton = (TextView) root.findViewById(R.id.game_detail_header_bespeak);
        rechargeLayout = root.findViewById(R.id.game_detail_header_recharge_layout);
        rechargeButton = root.findViewById(R.id.game_detail_header_recharge_button);
        rechargeText = (TextView) root.findViewById(R.id.game_detail_header_recharge_text);
        return this;
    }

    @Override
    public DetailHeaderBinding inflate(LayoutInflater inflater) {
        return (DetailHeaderBinding) inflate(inflater, R.layout.fragment_game_detail_title, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
