package app.listener;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * Told when a game row is tapped.
 */
public interface GameItemActionListener {

    void onItemClicked(GameInfoAndTagBean bean);
}
