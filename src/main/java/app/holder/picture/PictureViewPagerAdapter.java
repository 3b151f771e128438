/*
 * Feeds the picture viewer's pager. Each page is a new ImageView that fills the container, fits
 * its picture inside, and loads it from the item's URL. bind must supply the activity before any
 * page is made, because the views and the loader use it as their context. setData swaps the list
 * and tells the pager to redraw.
 */
package app.holder.picture;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalbera.lib.bean.comment.PictureViewItemBean;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

/**
 * The picture viewer's pages: one full-size picture each.
 */
public class PictureViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<PictureViewItemBean> data = new ArrayList<>();
    private int position;

    public void bind(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<PictureViewItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The page shown first; the viewer moves its pager there.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own ImageView, the one instantiateItem returns, so the
        // match is by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new ImageLoader.ImageLoadRequest().setContext(activity).setUrl(data.get(position).url).setTarget(imageView).load();
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
