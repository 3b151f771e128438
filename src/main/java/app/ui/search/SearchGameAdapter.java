/*
 * Builds each search result row as a GameItemHorizontalHolder on the same horizontal item layout.
 * Each row is tagged with the search page's stat labels, opens the game's detail page by id on a
 * tap, and hands pre-registration to bespeakCallback.
 */
package app.ui.search;

import android.content.Context;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.game.holder.GameItemHorizontalHolder;
import app.listener.GameItemActionListener;
import app.page.bespeak.BespeakActionListener;

/**
 * The found games, one game row each; a tap opens the game's detail page, and a game not out yet
 * is pre-registered through the page's callback.
 */
public class SearchGameAdapter extends BaseRecyclerAdapter<GameInfoAndTagBean> {

    public BespeakActionListener bespeakCallback;

    @Override
    public BaseRecyclerHolder createHolder(View view, int viewType) {
        // Final so that the click listener below can ask the holder for its context.
        final GameItemHorizontalHolder holder = new GameItemHorizontalHolder(view, this);
        holder.setStatInfo("SearchFragment", "search", "list");
        holder.setItemCallback(new GameItemActionListener() {
            @Override
            public void onItemClicked(GameInfoAndTagBean bean) {
                AppNavigator.openGameDetail(holder.getContext(), String.valueOf(bean.getGame().id));
            }
        });
        // Read when the holder is made, so a callback assigned later does not reach existing
        // holders.
        holder.setBespeakCallback(bespeakCallback);
        return holder;
    }

    @Override
    public int getLayoutId(Context context, int viewType) {
        return R.layout.layout_download_horizontal_item;
    }
}
