package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;

/**
 * A section of one game; a tap opens its detail page.
 */
public class SingleItemHolder extends HomeSectionHolder {

    public SingleItemHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        if (bean.gameSingleBean != null) {
            addGame(bean.gameSingleBean);
        }
    }
}
