package app.discover.fragment;

import android.content.Context;
import android.view.View;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.discover.presenter.DiscoverGamesPresenter;
import app.game.holder.GameItemHorizontalHolder;
import app.listener.GameItemActionListener;
import app.page.bespeak.GameRowBespeakListener;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;

/**
 * The discover page's featured tab: the server's games, page by page; a tap opens a game's
 * detail page, and a game not out yet is pre-registered (after sign-in) as on the home feed.
 */
public class DiscoverFeaturedFragment extends RecycleLinearFragment<DiscoverGamesPresenter, GameInfoAndTagBean, FragmentRecyclerBinding> {

    @Override
    public int getItemLayout(Context context, int type) {
        return net.playmods.joker.R.layout.layout_download_horizontal_item;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int type) {
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(view, adapter);
        holder.setStatInfo(getPageName(), "discover", "list");
        holder.setItemCallback(new GameItemActionListener() {
            @Override
            public void onItemClicked(GameInfoAndTagBean bean) {
                AppNavigator.openGameDetail(activity, String.valueOf(bean.getGame().id));
            }
        });
        holder.setBespeakCallback(new GameRowBespeakListener(activity, presenter, adapter));
        return holder;
    }
}
