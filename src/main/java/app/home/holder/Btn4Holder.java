package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.ad.AdBean;

/**
 * The icon button section (up to four buttons); a tap opens what the button points at.
 */
public class Btn4Holder extends HomeSectionHolder {

    public Btn4Holder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (AdBean ad : orEmpty(bean.home4btnList)) {
            if (binding.contentView.getChildCount() == 4) {
                break;
            }
            addAd(ad);
        }
    }
}
