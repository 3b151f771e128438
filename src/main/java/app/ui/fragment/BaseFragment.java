package app.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbera.lib.R;
import com.dalbera.lib.bean.setting.FragmentInfoBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.dialog2.MessageDialog;
import app.util.DialogManager;
import app.util.ToastManager;

import app.ui.presenter.BasePresenter;

/**
 * Base of the screens: creates the presenter named by the type argument, attaches itself to it,
 * inflates the layout and shows the content, empty or load-failed state of the status view.
 */
public abstract class BaseFragment<Presenter extends BasePresenter> extends Fragment {

    public Presenter presenter = null;
    public Activity activity = null;
    public Context context = null;
    public LayoutInflater inflater = null;
    public View rootView = null;
    public Bundle bundle = null;
    public Handler handler = new Handler(Looper.getMainLooper());
    public SwipeRefreshLayout refreshLayout = null;

    /**
     * Shown in place of the status view when the screen is empty or its load failed.
     */
    public TextView statusTextView = null;

    /**
     * The message dialogs shown by showDialog, by their message.
     */
    public final Map<String, Dialog> messageDialogs = new HashMap<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bundle = getArguments() != null ? getArguments() : new Bundle();
        try {
            // Walk up to each generic base, so every type argument (presenter, binding, adapter)
            // is created once.
            Class clz = getClass();
            while (clz != null && clz != BaseFragment.class) {
                Type superType = clz.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                        if (arg instanceof Class) {
                            initGenericType((Class) arg);
                        }
                    }
                }
                clz = clz.getSuperclass();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (this.presenter == null) {
            this.presenter = (Presenter) new BasePresenter();
        }
        this.presenter.activity = this.activity;
        this.presenter.context = this.context;
        this.presenter.attach(this);
        this.presenter.onCreate(this.bundle);
    }

    /**
     * Creates the object a type argument names; here the presenter.
     */
    public void initGenericType(Class clz) throws Exception {
        if (this.presenter == null && BasePresenter.class.isAssignableFrom(clz)) {
            this.presenter = (Presenter) clz.newInstance();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = createRootView(inflater, container);
        if (this.isListFragment()) {
            this.initRecyclerView(this.rootView, inflater);
        }
        return this.rootView;
    }

    /**
     * The screen's layout; a screen without one (getLayoutId() 0, e.g. one that only shows
     * dialogs) gets an empty view.
     */
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        if (this.getLayoutId() == 0) {
            return new View(inflater.getContext());
        }
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewCreated(view, this.inflater);
        this.onInit();
        this.initData();
    }

    /**
     * The screen's set-up that needs its views, before its data loads.
     */
    public void onInit() {
    }

    /**
     * Loads the screen's data; screens that load through it override it.
     */
    public void loadData() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Whether back leaves the screen; the host activity ignores back when it is false.
     */
    public boolean isBackEnabled() {
        return true;
    }

    public void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * Runs the action on the main thread: at once when called there, else through the handler.
     */
    public void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }
    }

    public void showToast(int resId) {
        ToastManager.getInstance().showToast(resId);
    }

    /**
     * Shows a message dialog over the screen; onDialogShown and, when it closes,
     * onDialogDismissed hear of it by its message.
     */
    public void showDialog(final String message) {
        MessageDialog dialog = new MessageDialog(this.activity);
        dialog.setMessage(message);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                messageDialogs.remove(message);
                onDialogDismissed(message);
            }
        });
        this.messageDialogs.put(message, dialog);
        DialogManager.getInstance().show(this.activity, dialog);
        this.onDialogShown(message);
    }

    public boolean isDialogShowing(String message) {
        Dialog dialog = this.messageDialogs.get(message);
        return dialog != null && dialog.isShowing();
    }

    public void onDialogShown(String message) {
    }

    public void onDialogDismissed(String message) {
    }

    /**
     * The screen's own set-up once its views exist.
     */
    public void onViewCreated(View view, LayoutInflater inflater) {
    }

    public void initData() {
        this.presenter.initData();
    }

    public int getLayoutId() {
        return 0;
    }

    public boolean isListFragment() {
        return false;
    }

    /**
     * Wires the pull-to-refresh layout when the screen has one.
     */
    public void initRecyclerView(View rootView, LayoutInflater inflater) {
        if (this.getSwipeRefreshId() > 0) {
            this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(this.getSwipeRefreshId());
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
    }

    public int getSwipeRefreshId() {
        return 0;
    }

    public boolean isRefreshing() {
        return this.refreshLayout != null && this.refreshLayout.isRefreshing();
    }

    public int getStatusViewId() {
        return 0;
    }

    public void refresh() {
        this.presenter.refresh();
    }

    public void loadNextPage() {
        this.presenter.loadNextPage();
    }

    /**
     * Ends the pull-to-refresh spinner.
     */
    public void dismissLoading() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Lets go of the presenter, which then stops sending results here.
     */
    public void detach() {
        this.presenter.view = null;
    }

    public void checkEmpty() {
    }

    public void notifyDataSetChanged() {
    }

    public void scrollToTop() {
    }

    public View getStatusView() {
        return this.rootView == null ? null : this.rootView.findViewById(this.getStatusViewId());
    }

    public void showContentView() {
        View statusView = this.getStatusView();
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
        if (this.statusTextView != null) {
            this.statusTextView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView(CharSequence text) {
        this.showStatusText(text, false);
    }

    public void showLoadFailView() {
        this.showStatusText(this.context.getString(R.string.screens_load_fail), true);
    }

    /**
     * Hides the status view and shows the text in its place; a failed load retries on a tap.
     */
    public void showStatusText(CharSequence text, boolean retry) {
        View statusView = this.getStatusView();
        if (statusView == null || !(statusView.getParent() instanceof ViewGroup)) {
            return;
        }
        if (this.statusTextView == null) {
            this.statusTextView = new TextView(this.context);
            ViewGroup parent = (ViewGroup) statusView.getParent();
            parent.addView(this.statusTextView, parent.indexOfChild(statusView) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statusView.setVisibility(View.GONE);
        this.statusTextView.setText(text);
        this.statusTextView.setVisibility(View.VISIBLE);
        this.statusTextView.setOnClickListener(retry ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentView();
                refresh();
            }
        } : null);
    }

    public void onRequestStart() {
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        this.handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Shows the screen's loading view (id loading_view) while its data loads.
     */
    public void showLoading() {
        this.setLoadingVisible(true);
    }

    public void hideLoading() {
        this.setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        View loadingView = this.rootView == null ? null : this.rootView.findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts a child screen into its container, through the given fragment manager.
     */
    public void addFragment(FragmentManager fragmentManager, FragmentInfoBean info) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(info.containerId, info.fragment);
        if (info.addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(FragmentInfoBean info) {
        this.addFragment(this.getChildFragmentManager(), info);
    }

    /**
     * Back presses reach the screen first; true means it handled them.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void finishFragment() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
        this.presenter.onDestroy();
    }
}
