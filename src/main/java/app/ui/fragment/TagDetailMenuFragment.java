/*
 * Base fragment for tag-detail pages that shows the tag-detail menu when isShowMenu() allows it.
 * onOptionsItemSelected sends the three download ids to onDownloadMenuClick and the two search ids
 * to onSearchMenuClick, and each handler opens a screen through LibApplication. Any other item
 * goes to the superclass.
 */
package app.ui.fragment;

import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.presenter.BasePresenter;

import android.view.MenuItem;

import app.ui.holder.ViewBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.app.LibApplication;

/**
 * 标签页菜单
 */
public abstract class TagDetailMenuFragment<Presenter extends BasePresenter, VB extends ViewBinding> extends BaseMvpFragment<Presenter,VB> {

    @Override
    public boolean hasMenu() {
        return isShowMenu();
    }

    @StatisticMethod(eventId = "TopBar", eventKey = "TopBar", eventValue = "顶栏_搜索")
    @Override
    public void onSearchMenuClick() {
        LibApplication.instance.startSearchActivity(this.context);
    }

    @StatisticMethod(eventId = "TopBar", eventKey = "TopBar", eventValue = "顶栏_下载")
    @Override
    public void onDownloadMenuClick() {
        LibApplication.instance.startDownloadManagerActivity(this.context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returning true marks the item as handled, so the superclass is not consulted.
        if (R.id.menu_down == itemId || R.id.menu_tag_detail_down == itemId || R.id.menu_tag_detail_has_top_down == itemId) {
            onDownloadMenuClick();
            return true;
        } else if (R.id.menu_tag_detail_search == itemId || R.id.menu_tag_detail_has_top_search == itemId ) {
            onSearchMenuClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getMenuResId() {
        // Zero means no menu resource when hasMenu() is false.
        return this.hasMenu() ? R.menu.menu_tag_detail : 0;
    }
}
