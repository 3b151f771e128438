package app.client.android.helper.banner;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Turns a banner pager endlessly: with two pages or more it starts in the middle of the loop (on
 * the first page) and moves on a page every few seconds, except while the user drags it or while
 * paused.
 */
public class BannerHelper {

    private static final long INTERVAL = 4000;

    private View bannerLayout;
    private ViewPager2 viewPager;
    private int count;
    private boolean paused;
    private boolean dragging;
    private boolean callbackAdded;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && count >= 2 && !paused && !dragging) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    private final ViewPager2.OnPageChangeCallback dragCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
        }
    };

    /**
     * bannerLayout holds the pager and times the turns; count is the number of real pages.
     */
    public void setup(View bannerLayout, ViewPager2 viewPager, int count) {
        stop();
        this.bannerLayout = bannerLayout;
        this.viewPager = viewPager;
        this.count = count;
        if (!callbackAdded) {
            viewPager.registerOnPageChangeCallback(dragCallback);
            callbackAdded = true;
        }
        if (count >= 2) {
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % count, false);
            schedule();
        }
    }

    public void pause() {
        paused = true;
        stop();
    }

    public void resume() {
        paused = false;
        stop();
        schedule();
    }

    private void schedule() {
        if (bannerLayout != null && count >= 2 && !paused) {
            bannerLayout.removeCallbacks(next);
            bannerLayout.postDelayed(next, INTERVAL);
        }
    }

    private void stop() {
        if (bannerLayout != null) {
            bannerLayout.removeCallbacks(next);
        }
    }
}
