package app.game.holder.discover;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;
import com.dalbera.android.bean.game.discover.GameDiscoverRankItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.home.holder.HomeSectionHolder;

/**
 * A row of the discover rank list: the ranking's title over its lists (games, then apps), each
 * list's name over its entries; a tap on an entry opens its detail page.
 */
public class DiscoverRankHolder extends HomeSectionHolder {

    public DiscoverRankHolder(View view, Context context) {
        super(view, null);
    }

    @Override
    public void updateView() {
        super.updateView();
        String title = ((GameDiscoverRankBean) item).mTitle;
        binding.titleView.setText(title);
        binding.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (GameDiscoverRankItemBean rank : orEmpty(bean.gameDiscoverRankItemBeans)) {
            addText(rank.name, null);
            for (GameInfoAndTagBean game : orEmpty(rank.gameInfoAndTagBeanList)) {
                addGame(game);
            }
        }
    }
}
