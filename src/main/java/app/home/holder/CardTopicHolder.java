package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * A titled list of games; a tap opens a game's detail page.
 */
public class CardTopicHolder extends HomeSectionHolder {

    public CardTopicHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (GameInfoAndTagBean game : orEmpty(bean.gameInfoAndTagBeanList)) {
            addGame(game);
        }
    }
}
