package app.platform.main.view.minigame;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import java.util.List;

/**
 * The top mini games screen.
 */
public interface TopGamesView {

    void showTopGames(List<MiniGameBean> games);
}
