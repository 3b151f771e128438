package app.play.vs.space.home.data.game;

/**
 * Holds the virtual space's app store.
 */
public class GameDataHelper {

    private final AppStore store = new AppStore();

    public AppStore getStore() {
        return store;
    }
}
