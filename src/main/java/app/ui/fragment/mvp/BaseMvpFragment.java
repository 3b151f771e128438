package app.ui.fragment.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.fragment.BaseFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;

/**
 * A screen whose layout is a view binding: the binding named by the type argument inflates the
 * root view and keeps the child views.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, B extends ViewBinding> extends BaseFragment<P> {

    public B binding = null;

    @Override
    public void initGenericType(Class clz) throws Exception {
        if (this.binding == null && ViewBinding.class.isAssignableFrom(clz)) {
            this.binding = (B) clz.newInstance();
            return;
        }
        super.initGenericType(clz);
    }

    /**
     * Inflates through the binding, into getLayoutId() when the screen names one, else into the
     * binding's own layout.
     */
    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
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
    }

    public void initView(View view, LayoutInflater inflater) {
    }

    /**
     * Layout of the action bar the hosting activity shows above this screen; 0 for none.
     */
    public int getActionBarLayoutId() {
        return 0;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(this.hasMenu());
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

    public void onSearchMenuClick() {
    }

    public void onDownloadMenuClick() {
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
