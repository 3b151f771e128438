package app.virtualspace.model.listener;

/**
 * Hears of a copy of a game and its saves over to the extension app's side.
 */
public interface CopyListener {
    void onCopyStart();

    void onCopyResult(boolean success);
}
