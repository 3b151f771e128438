package app.game.listener;

/**
 * Told the total of a game's comments each time its comment list is loaded again.
 */
public interface CommentCountListener {

    void onCountChanged(int count);
}
