package lib.game;

import android.view.View;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * The card behind a game row: it can be marked selected (drawn raised, with the row's selected
 * background), and a newly bound game starts unselected.
 */
public class GameCardHelper {

    private static final float SELECTED_ELEVATION = 8.0F;

    private final View cardView;
    private final View parent;
    private GameInfoAndTagBean bean;

    public GameCardHelper(View cardView, View parent) {
        this.cardView = cardView;
        this.parent = parent;
    }

    public void bindData(GameInfoAndTagBean bean) {
        if (this.bean != bean) {
            setSelected(false);
        }
        this.bean = bean;
    }

    public void setSelected(boolean selected) {
        this.cardView.setSelected(selected);
        this.cardView.setElevation(selected ? SELECTED_ELEVATION * this.cardView.getResources().getDisplayMetrics().density : 0.0F);
        this.parent.setSelected(selected);
    }
}
