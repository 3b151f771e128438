/*
 * Binds one item of a game detail edition list: a LinearLayout root with icon, name, publisher,
 * score and version labels plus several more labels, a download button and a play button. bind
 * chooses the root and resolves each child by id from net.playmods.joker.R into public fields. The
 * inflate overloads fill in the default layout, a null container and attachToRoot true before
 * delegating.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.android.widget.game.detail.GameDetailPlayBtn;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.widget.game.GameIconView;
import com.dalbera.lib.widget.game.GameNameTextView;

import net.playmods.joker.R;

/**
 * 游戏版本fragment item view 包装类
 */
public final class GameEditionItemHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public GameIconView gameIcon;
    public GameNameTextView gameName;
    public TextView publisherText;
    public TextView scoreText;
    public TextView versionText;

    /**
     * The fields below hold the bespeak count, both action buttons, the bespeak button label and
     * the recommend text; each stays null if its id is absent from the inflated layout.
     */
    public TextView bespeakNumText;
    public GameDownloadHorizontalIBtn downBtn;
    public GameDetailPlayBtn playBtn;
    public TextView bespeakBtnText;

    public TextView recommendText;

    @Override
    public GameEditionItemHolder bind(View newView, View container, int type) {
        rootLayout = (LinearLayout) (newView != null ? newView : container);

        gameIcon = (GameIconView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_game_icon);
        gameName = (GameNameTextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_game_name);
        publisherText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_bespeak_publisher);
        scoreText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_score);
        versionText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_version);
        bespeakNumText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_bespeak_num);
        // The view under this id must be a GameDownloadHorizontalIBtn; any other widget there
        // throws ClassCastException at bind time.
        downBtn = (GameDownloadHorizontalIBtn) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_btn);
        playBtn = (GameDetailPlayBtn) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_play_btn);
        bespeakBtnText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_bespeak_btn);
        recommendText = (TextView) rootLayout.findViewById(R.id.fragment_game_detail_edition_item_recommend);
        return this;
    }

    @Override
    public GameEditionItemHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_game_detail_edition_item);
    }

    @Override
    public GameEditionItemHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public GameEditionItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public GameEditionItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // bind does not use the 0 passed as type.
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getType() {
        // Constant 1, independent of the layout.
        return 1;
    }
}
