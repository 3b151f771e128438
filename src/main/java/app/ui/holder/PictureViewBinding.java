/*
 * Binds the picture viewer, whose layout root is the ViewPager itself, so no lookup is needed.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalbera.lib.R;

/**
 * Binds fragment_picture_view: the pager of the picture viewer.
 */
public final class PictureViewBinding extends ViewBinding {
    public ViewPager viewPager;

    @Override
    public PictureViewBinding bind(View view, View container, int type) {
        // Uses the container when view is null; whichever is used must be a ViewPager or the cast
        // throws.
        this.viewPager = (ViewPager) (view != null ? view : container);
        return this;
    }

    @Override
    public PictureViewBinding inflate(LayoutInflater inflater) {
        return (PictureViewBinding) inflate(inflater, R.layout.fragment_picture_view);
    }

    @Override
    public View getView() {
        return this.viewPager;
    }
}
