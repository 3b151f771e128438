package app.play.vs.space.home.widget.pop;

/**
 * Told by the toolbox (VSMainPopLayout) when its edit entry is tapped.
 */
public interface OnMainPopListener {
    void onEdit();
}
