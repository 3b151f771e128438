package app.mine.view;

import app.core.lib.settings.listener.InviteListener;
import app.core.main.network.download.DownloadCallback;
import app.game.GameInfoManager;
import core.base.app.listener.UserChangeListener;

/**
 * The "mine" page as its presenter sees it; it also follows the user, the downloads and the games
 * that count towards its badge.
 */
public interface MinePageView extends UserChangeListener, DownloadCallback, GameInfoManager.GameInfoListener, InviteListener {

    void setTheme(int theme);

    void updateUserInfo();

    void showLoginButton(boolean isShow);

    /**
     * The page has no invite row: the flag changes nothing on it.
     */
    @Override
    default void onFlagReceived(boolean enabled) {
    }

    /**
     * Called as the presenter goes away; the page holds nothing beyond its listeners, which it
     * removes itself in onDestroy.
     */
    default void releaseView() {
    }
}
