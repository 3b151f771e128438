/*
 * Fills the sponsors ranking with one plain text line per order, numbered from 1 in list order.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.donate.OrderDonateBean;

/**
 * The sponsors ranking, numbered from the top.
 */
public class DonateRankingHolder extends HomeSectionHolder {

    public DonateRankingHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        int rank = 1;
        for (OrderDonateBean order : orEmpty(bean.orderPropagandaList)) {
            // Post-increment, so the first order reads "1. name  content" and the next starts with
            // "2.".
            addText(rank++ + ". " + order.userName + "  " + order.content, null);
        }
    }
}
