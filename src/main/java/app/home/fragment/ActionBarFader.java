/*
 * Fades a white action bar from transparent to opaque as the home list scrolls, and flips the
 * bar's icon and menu styling when it turns fully opaque. Nothing is styled until attach supplies
 * the activity, fragment and bar. scrollBy then folds each scroll delta into a clamped offset that
 * maps linearly to the background alpha, and reset takes that offset back to zero.
 */
package app.home.fragment;

import app.util.Dimens;

import android.app.Activity;

import com.dalbera.lib.widget.actionbar.ActionBasicLayout;

public class ActionBarFader {
    /**
     * Scroll distance, in the same units as the deltas, over which alpha goes from 0 to 255.
     */
    private float fadeDistance = Dimens.actionBarFadeDistance;
    private ActionBasicLayout actionBar;
    private Activity activity;
    private HomeFragment fragment;

    /**
     * The accumulated scroll offset of the list, 0 is at the top of the
     * view.
     */
    private float scrollOffset;
    /**
     * True while the bar is not fully opaque; HomeFragment reads its inverse as the bar being
     * opaque.
     */
    private boolean isSelected;
    private static final String TAG = "c";

    public void attach(HomeFragment fragment, Activity activity, ActionBasicLayout actionBar) {
        this.activity = activity;
        this.fragment = fragment;
        this.actionBar = actionBar;
        // Starts fully transparent; scrollOffset is left as it was, so the colour stays stale
        // until the next delta.
        this.actionBar.setBackgroundColor(0x00FFFFFF);
        setSelected(true);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void refresh() {
        setSelected(isSelected);
    }

    /**
     * Before attach, activity is null and the call does nothing, not even storing the flag.
     */
    public void setSelected(boolean selected) {
        if (activity == null) {
            return;
        }
        this.isSelected = selected;
        fragment.refreshActionBarStyle();
        actionBar.setNavigationIconSelect(selected);
        actionBar.setMenuItemSel(selected);
    }

    public void reset() {
        scrollBy(-scrollOffset);
    }

    public void scrollBy(float dy) {
        try {
            scrollOffset += dy;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            // 计算透明度(透明度 取值范围  0/255 ~ 255/255，有透明到不透明)
            int alpha = (int) (255 * Math.min(scrollOffset / fadeDistance, 1.0f));
            int color = 0xFFFFFF | alpha << 24;
            actionBar.setBackgroundColor(color);
            // The style is switched only when alpha crosses 255, not on every scroll, so the
            // fragment refresh runs once per transition. For example, with a fade distance of 200
            // and an offset of 100, alpha is 127 and the colour is 0x7FFFFFFF.
            if (isSelected && alpha == 255) {
                setSelected(false);
            } else if (!isSelected && alpha != 255) {
                setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
