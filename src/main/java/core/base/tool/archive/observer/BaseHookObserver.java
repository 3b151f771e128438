package core.base.tool.archive.observer;

/**
 * Told of the game tool's events: a tab of the tool picked, an archive downloaded into the game.
 */
public interface BaseHookObserver {

    /**
     * The tool's tab at position has been picked.
     */
    void onTabSelected(int position);

    /**
     * The archive with this id has been downloaded.
     */
    void onArchiveDownSuccessById(String id);
}
