package app.contract.settings;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture viewer: follows its pager and hears which picture is shown.
 */
public interface PictureViewContract extends ViewPager.OnPageChangeListener {

    void onPhotoPosition(int position);
}
