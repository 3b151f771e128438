package app.platform.main.view.minigame;

/**
 * The mini games page that holds the lists.
 */
public interface MiniGameListPageView {
}
