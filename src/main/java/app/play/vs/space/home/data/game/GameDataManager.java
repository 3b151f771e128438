/*
 * Holds one process-wide GameDataManager, created when the class loads; its single GameDataHelper
 * gives every caller the same app store.
 */
package app.play.vs.space.home.data.game;

/**
 * Entry to the virtual space's game data.
 */
public class GameDataManager {

    private static final GameDataManager instance = new GameDataManager();
    private final GameDataHelper helper = new GameDataHelper();

    public static GameDataManager getInstance() {
        return instance;
    }

    public GameDataHelper getHelper() {
        return helper;
    }
}
