/*
 * Hosts the VS home page: an action bar with a non-editable search box, a settings pop view, and a
 * SearchHelper child fragment in fragment_home_vs_frame. initData shows loading and loads the game
 * store; 500 ms later the helper is preloaded, told to hide loading when its load finishes, and
 * added. The search box, the pop view's edit action and the back key all act on that helper and on
 * EditModeManager's shared editing flag.
 */
package app.main.manager;

import app.util.ToastManager;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.presenter.BasePresenter;
import app.play.vs.space.home.data.edit.EditModeManager;
import app.play.vs.space.home.data.game.GameDataManager;
import app.play.vs.space.home.page.main.SearchHelper;
import app.play.vs.space.home.widget.pop.OnMainPopListener;
import app.play.vs.space.home.widget.pop.listener.OnLoadListener;
import binding.layout.holder.VSBinding;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalbera.lib.bean.setting.FragmentInfoBean;

import net.playmods.joker.R;

public class VSFragment
        extends BaseMvpFragment<BasePresenter, VSBinding> {

    /**
     * Created with the fragment but attached only by the delayed task in startDelayedLoad, which
     * is why onEdit checks isAdded.
     */
    private SearchHelper searchHelper = new SearchHelper();

    /**
     * 延时加载
     */
    private void startDelayedLoad() {
        // Fires 500 ms after initVsPage. hideLoading runs whenever the helper reports its load
        // finished, whatever the show flag is.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                searchHelper.preload();
                searchHelper.setOnLoadListener(new OnLoadListener() {
                    @Override
                    public void onLoadFinished(boolean show) {
                        hideLoading();
                    }
                });
                addFragment(getFragmentManager(), new FragmentInfoBean(R.id.fragment_home_vs_frame, searchHelper, false));
            }
        }, 500);
    }

    /**
     * 初始化VS页面
     */
    private void initVsPage() {
        showLoading();
        GameDataManager.getInstance().getHelper().getStore().load();
        // 延时加载
        startDelayedLoad();
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        actionBar.setMain(true);
        // The search field can't take input, so a tap reaches SearchClickListener, which ends in
        // startSearch.
        actionBar.setSearchEditable(false);
        actionBar.setSearchInputLayoutClickListener(new SearchClickListener(this));
        binding.popLayout.popView.setOnMainPopListener(new OnMainPopListener() {
            @Override
            public void onEdit() {
                // Until the delayed add has run, the edit action does nothing.
                if (null == searchHelper || !searchHelper.isAdded()) {
                    return;
                }
                // With a null or empty app list, only the no-app toast shows and editing stays
                // off. Otherwise the editing flag is set before the helper enters edit mode;
                // onBackPressed undoes both.
                if (null == searchHelper.getAppList() || searchHelper.getAppList().isEmpty()) {
                    ToastManager.getInstance().showToast(getResources().getString(com.dalbera.lib.R.string.playmods_250_toast_enrty_no_app_edit));
                    return;
                }
                ToastManager.getInstance().showToast(getResources().getString(com.dalbera.lib.R.string.playmods_250_toast_enrty_app_edit));
                EditModeManager.getInstance().setEditing(true);
                searchHelper.enterEditMode();
            }
        });
    }

    /**
     * A tap on the search box opens the app grid's search.
     */
    public void startSearch() {
        searchHelper.startSearch();
    }

    @Override
    public void initData() {
        super.initData();
        initVsPage();
    }

    /**
     * Back is consumed in order: the open pop view first, then edit mode, and only then the base
     * class. Example: with the pop view open while editing, the first back hides the pop view and
     * the second leaves edit mode.
     */
    @Override
    public boolean onBackPressed() {
        // 隐藏设置弹窗
        if (binding.popLayout.popView.isShown()) {
            binding.popLayout.popView.setVisibility(View.GONE);
            return true;
        }
        // 退出编辑状态
        if (EditModeManager.getInstance().isEditing()) {
            EditModeManager.getInstance().setEditing(false);
            if (null != searchHelper) {
                searchHelper.exitEditMode();
            }
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (com.dalbera.lib.R.id.menu_vs_setting == item.getItemId()) {
            binding.popLayout.popView.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getActionBarLayoutId() {
        return com.dalbera.video.R.layout.actionbar_search_layout;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_vs_pop;
    }

    @Override
    public String getPageName() {
        return "VSFragment";
    }

}
