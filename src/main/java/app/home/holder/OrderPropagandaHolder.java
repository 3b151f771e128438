/*
 * Fills the latest sponsors section with one plain text line per order, written as the user name,
 * a colon and the order's content, e.g. "name: content"; the lines have no click action.
 */
package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.donate.OrderDonateBean;

/**
 * The latest sponsors: who gave and their words.
 */
public class OrderPropagandaHolder extends HomeSectionHolder {

    public OrderPropagandaHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (OrderDonateBean order : orEmpty(bean.orderPropagandaList)) {
            addText(order.userName + ": " + order.content, null);
        }
    }
}
