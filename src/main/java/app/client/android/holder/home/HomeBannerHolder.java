/*
 * Draws one banner page from the item bound to the holder, choosing between a bundled drawable and
 * a remote image.
 */
package app.client.android.holder.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.ad.AdBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.ui.holder.HomeHeaderAdItemBinding;

/**
 * A page of the home header's banner: the ad's cover, or the local picture of the placeholder ad.
 */
public class HomeBannerHolder extends BaseRecyclerHolder<AdBean, HomeHeaderAdItemBinding> {

    public HomeBannerHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateView() {
        // An unbound holder leaves the view as it is.
        if (item == null) {
            return;
        }
        // A positive iconRes marks the placeholder ad and wins over any cover URL; zero or less
        // loads item.cover, showing the default ad icon until it arrives.
        if (item.iconRes > 0) {
            binding.coverView.setImageResource(item.iconRes);
        } else {
            new ImageLoader.ImageLoadRequest()
                    .setContext(getContext())
                    .setUrl(item.cover)
                    .setTarget(binding.coverView)
                    .placeholder(com.dalbera.lib.R.drawable.icon_home_ad_def)
                    .applyDefaultOptions()
                    .load();
        }
    }
}
