/*
 * Fades the detail page's toolbar in as its collapsing header scrolls away. bindPage prepares the
 * toolbar for one of two looks. onToolbarScroll then moves the scroll layout, pauses the video
 * once the toolbar covers it, and sets the bar's alpha, while applyDarkMode switches status bar
 * and icon styling together with the dark flag.
 */
package app.game.detail;

import app.ui.holder.DetailPage;
import app.ui.utils.StatusBarHelper;
import app.video.base.BaseHookObserver;

import android.app.Activity;
import android.graphics.Color;

import com.dalbera.lib.widget.actionbar.ActionBasicLayout;

/**
 * 详情Toolbar操作控制器
 */
public class DetailToolbarController {

    private static final String TAG = "c";

    public Activity activity;

    private boolean dark;

    private DetailPage pageHost;

    private ActionBasicLayout actionBar;

    /**
     * activity and pageHost are assigned only when dark is true, which applyDarkMode and
     * onToolbarScroll rely on.
     */
    public void bindPage(Activity activity, boolean dark, ActionBasicLayout toolbar, DetailPage page) {
        actionBar = toolbar;
        if (dark) {
            this.activity = activity;
            this.pageHost = page;
            page.collapsingLayout.setContentView(page.headerLayout);
            page.collapsingLayout.setToolBar(toolbar);
            // 0xFFFFFF has a zero alpha byte, so the bar starts fully transparent.
            toolbar.setBackgroundColor(0xFFFFFF);
            applyDarkMode(true);
        } else {
            toolbar.setGameDetail(true);
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setMenuItemSel(true);
        }
    }

    public boolean getDark() {
        return dark;
    }

    public void applyDarkMode(boolean dark) {
        this.dark = dark;
        StatusBarHelper.setLightMode(activity, !dark);
        actionBar.setNavigationIconSelect(dark);
        actionBar.setMenuItemSel(!dark);
    }

    /**
     * 滚动toolbar
     */
    public void onToolbarScroll(int offset, BaseHookObserver gameVideo) {
        int toolHei = actionBar.getHeight();
        float bannerOffset = Math.abs(offset);
        boolean cover = pageHost.videoLayout.getHeight() - toolHei <= bannerOffset;
        int changeOffset = pageHost.headerLayout.getHeight() - toolHei;
        if (cover && gameVideo != null && gameVideo.isAdded()) {
            gameVideo.pause();
        }

        pageHost.scrollLayout.scrollTo(0, -offset);
        // Example: a header of 600 and a toolbar of 100 give a changeOffset of 500; an offset of
        // -250 yields alpha 127, and any offset of 500 or more in size caps it at 255.
        int toolBarAlpha = (int) (255.0f * Math.min(bannerOffset / changeOffset, 1));
        actionBar.setBackgroundColor(toolBarAlpha << 24 | Color.WHITE & 0xFFFFFF);

        // Switches only when full opacity is crossed, so ordinary scroll steps don't repeat the
        // styling calls.
        if (dark && toolBarAlpha == 0xFF) {
            applyDarkMode(false);
        } else if (!dark && toolBarAlpha != 0xFF) {
            applyDarkMode(true);
        }
    }
}
