package app.play.vs.space.home.widget.pop.listener;

/**
 * Told once the app grid has its apps; show is true when there is any app to show.
 */
public interface OnLoadListener {
    void onLoadFinished(boolean show);
}
