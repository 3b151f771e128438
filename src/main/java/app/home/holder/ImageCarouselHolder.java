package app.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.ad.AdBean;

/**
 * The image carousel section: one entry per image ad; a tap opens what the ad points at.
 */
public class ImageCarouselHolder extends HomeSectionHolder {

    public ImageCarouselHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void addEntries(GameDiscoverItemBean bean) {
        for (AdBean ad : orEmpty(bean.homeImageCarouselList)) {
            addAd(ad);
        }
    }
}
