package app.ui.fragment.mvp;

import com.dalbera.lib.app.LibApplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.actionbar.ActionBasicLayout;

import app.ui.fragment.BaseFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;

/**
 * A screen whose layout is a view binding: the binding named by the type argument inflates the
 * root view and keeps the child views.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, B extends ViewBinding> extends BaseFragment<P> {

    public B binding = null;

    /**
     * The screen's own action bar, above its content, when getActionBarLayoutId() names one.
     */
    public ActionBasicLayout actionBar = null;

    @Override
    public void initGenericType(Class clz) throws Exception {
        if (this.binding == null && ViewBinding.class.isAssignableFrom(clz)) {
            this.binding = (B) clz.newInstance();
            return;
        }
        super.initGenericType(clz);
    }

    /**
     * The content view, under the screen's action bar when it has one; the action bar then also
     * holds the screen's menu.
     */
    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        View content = this.createContentView(inflater, container);
        if (this.getActionBarLayoutId() == 0) {
            // A layout may hold the screen's action bar itself (e.g. over a picture).
            View bar = content == null ? null : content.findViewById(R.id.layout_action_bar);
            if (!(bar instanceof ActionBasicLayout)) {
                return content;
            }
            this.actionBar = (ActionBasicLayout) bar;
            this.bindActionBarMenu();
            return content;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.actionBar = (ActionBasicLayout) inflater.inflate(this.getActionBarLayoutId(), root, false);
        root.addView(this.actionBar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        this.bindActionBarMenu();
        return root;
    }

    private void bindActionBarMenu() {
        if (this.getMenuResId() != 0) {
            this.actionBar.inflateMenu(this.getMenuResId());
            this.actionBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });
        }
    }

    /**
     * Inflates through the binding, into getLayoutId() when the screen names one, else into the
     * binding's own layout.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (this.binding == null) {
            return super.createRootView(inflater, container);
        }
        if (this.getLayoutId() != 0) {
            this.binding.inflate(inflater, this.getLayoutId(), container, false);
        } else {
            this.binding.inflate(inflater);
        }
        return this.binding.getView();
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        this.initView(view, inflater);
        this.refreshView();
        this.registerListeners();
    }

    public void initView(View view, LayoutInflater inflater) {
    }

    /**
     * Where a screen adds its listeners to the app's managers, once its views are set up; it
     * removes them again in onDestroy.
     */
    public void registerListeners() {
    }

    /**
     * Shows the message in the app's message popup.
     */
    public void showMessage(int resId) {
        LibApplication.instance.showMessage(this.activity, getString(resId));
    }

    /**
     * Runs the action on the main thread, through the screen's handler.
     */
    public void runOnMainThread(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * Layout of the action bar (an ActionBasicLayout) shown above this screen; 0 for none.
     */
    public int getActionBarLayoutId() {
        return 0;
    }

    /**
     * Whether the action bar is drawn opaque now; screens whose bar fades in over their content
     * answer from their fade state.
     */
    public boolean isActionBarOpaque() {
        return true;
    }

    /**
     * Gives the status bar the look that goes with the action bar: dark icons over an opaque bar,
     * light icons over a see-through one.
     */
    public void refreshActionBarStyle() {
        if (this.activity == null) {
            return;
        }
        View decor = this.activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (this.isActionBarOpaque()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Brings the screen's texts up to date with its state, once its views exist, on screens that
     * take part (isEnabled).
     */
    public void refreshView() {
        if (this.binding != null && this.binding.getView() != null && this.isEnabled()) {
            this.updateTitle();
        }
    }

    /**
     * Whether refreshView redraws this screen.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Puts the screen's texts into its views; called by refreshView.
     */
    public void updateTitle() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen with its own action bar puts its menu there instead.
        setHasOptionsMenu(this.hasMenu() && this.getActionBarLayoutId() == 0);
    }

    /**
     * The screen has an options menu when it names a menu resource.
     */
    public boolean hasMenu() {
        return this.getMenuResId() != 0;
    }

    public boolean isShowMenu() {
        return true;
    }

    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (this.getMenuResId() != 0) {
            inflater.inflate(this.getMenuResId(), menu);
        }
    }

    /**
     * Opens the app's search page, from the search box of the screen's action bar.
     */
    public void openSearch() {
        LibApplication.instance.startSearchActivity(this.activity);
    }

    public void onSearchMenuClick() {
    }

    public void onDownloadMenuClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onResumeView();
    }

    /**
     * Brings the views up to date each time the screen comes back to the front.
     */
    public void onResumeView() {
    }

    /**
     * Frees what initData() took; called when the screen goes away.
     */
    public void releaseData() {
    }

    @Override
    public void onDestroy() {
        this.releaseData();
        super.onDestroy();
    }
}
