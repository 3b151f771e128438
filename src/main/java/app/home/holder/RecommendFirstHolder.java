package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;

/**
 * The title over the recommended games, with the first of them.
 */
public class RecommendFirstHolder extends HomeSectionHolder {

    public RecommendFirstHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        if (bean.gameSingleBean != null) {
            addGame(bean.gameSingleBean);
        }
    }
}
