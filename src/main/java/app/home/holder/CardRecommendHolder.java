/*
 * Fills the recommended section from the bean's download list. Each game is added as a game entry,
 * and a game with pre-registration info also gets a text button after it. The button's label and
 * action follow whether the user has pre-registered: for a registered game a tap cancels,
 * otherwise a tap registers. The listener gets the game's index in the download list, not its
 * child index in the section.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.R;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

import java.util.List;

import app.page.bespeak.BespeakActionListener;
import common.utils.ResUtils;

/**
 * The recommended games section. A game not out yet has a pre-register button: the listener is
 * told the game's position in the section's download list, to pre-register it or, when already
 * pre-registered, to cancel.
 */
public class CardRecommendHolder extends HomeSectionHolder {

    private final BespeakActionListener bespeakListener;

    public CardRecommendHolder(View view, RecyclerView.Adapter adapter, BespeakActionListener bespeakListener) {
        super(view, adapter);
        this.bespeakListener = bespeakListener;
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        List<GameInfoAndTagBean> games = orEmpty(bean.downloadGameList);
        for (int i = 0; i < games.size(); i++) {
            final GameInfoAndTagBean game = games.get(i);
            // Copied to a final local so each listener keeps its own index; e.g. the third game
            // reports 2.
            final int position = i;
            addGame(game);
            if (game.bespeakInfo == null) {
                continue;
            }
            final boolean bespoke = game.bespeakInfo.myStatus == BespeakGameItem.STATUS_BESPOKE;
            TextView button = addText(ResUtils.getString(bespoke ? R.string.playmods_260_text_registered_btn : R.string.playmods_260_text_pre_register_btn), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bespoke) {
                        bespeakListener.onCancelBespeak(position);
                    } else {
                        bespeakListener.onBespeak(position);
                    }
                }
            });
            // The selected state marks buttons that still offer pre-registration; a registered
            // game's button stays unselected.
            button.setSelected(!bespoke);
        }
    }
}
