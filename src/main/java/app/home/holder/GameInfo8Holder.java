package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * The hot games section: up to eight games; a tap opens a game's detail page.
 */
public class GameInfo8Holder extends HomeSectionHolder {

    public GameInfo8Holder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (GameInfoAndTagBean game : orEmpty(bean.gameInfoAndTagBeanList)) {
            if (binding.contentView.getChildCount() == 8) {
                break;
            }
            addGame(game);
        }
    }
}
