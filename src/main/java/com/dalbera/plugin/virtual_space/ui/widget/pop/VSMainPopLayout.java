/*
 * Inflation hides the layout and gives it and each of its seven entries a separate click listener
 * class. Those classes reach the private mainPopListener and showKillAllDialog through two static
 * accessors. Attaching to a window registers the layout with ObserverRegistry, and detaching
 * unregisters it. Every switch to VISIBLE re-checks whether the extension package is installed,
 * while package events change the extension entry only when the pop is already visible.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import com.sandbox.plugin.space.ui.dialog.ConfirmDialog;
import app.util.DialogManager;
import app.virtualspace.observer.state.PackageObserver;
import app.play.vs.space.home.widget.pop.OnMainPopListener;
import app.virtualspace.observer.state.ObserverRegistry;
import app.core.main.utils.PackageUtils;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalbera.plugin.virtual_space.ui.R;

/**
 * Popup menu of toolbox entries. It starts hidden, and while shown it keeps the extension setting
 * entry in step with package add and remove events from ObserverRegistry.
 */
public class VSMainPopLayout extends LinearLayout implements PackageObserver {
    /**
     * The only package name whose add and remove events change the extension setting entry.
     */
    private static final String EXT_PACKAGE = "net.playmods.space_ap";
    /**
     * Stays null until setOnMainPopListener is called; EditClickListener checks for null before
     * using it.
     */
    private OnMainPopListener mainPopListener;

    public VSMainPopLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Static accessor so the separate listener classes can read the private listener field.
     */
    public static OnMainPopListener getMainPopListener(VSMainPopLayout layout) {
        return layout.mainPopListener;
    }

    /**
     * Static entry point so KillClickListener can open the private kill-all dialog.
     */
    public static void invokeKillAllDialog(VSMainPopLayout layout, Context context) {
        layout.showKillAllDialog(context);
    }

    private void showKillAllDialog(Context context) {
        ConfirmDialog killAllDialog = new ConfirmDialog(context);
        // Not cancelable, so it closes only through its buttons. The confirm button's listener
        // dismisses it through DialogManager.
        killAllDialog.setCancelable(false);
        killAllDialog.setTitle(getResources().getString(R.string.playmods_text_game_detail_mod_info));
        killAllDialog.setMessage(Html.fromHtml(getResources().getString(R.string.playmods_250_dlg_vs_notice_virtual_kill_all_notice)));
        killAllDialog.setPositiveButton(getResources().getString(R.string.playmods_250_dlg_vs_notice_virtual_kill_all_confirm));
        killAllDialog.setNegativeButton(getResources().getString(R.string.playmods_dlg_prompt_no));
        killAllDialog.setIconRes(R.drawable.icon_dlg_one_key_repair);
        // The confirm listener keeps the same context so it can later dismiss this dialog through
        // DialogManager.
        killAllDialog.setOnConfirmListener(new KillAllConfirmListener(this, context));
        // Shown with the layout's own context, while the dialog was built with the context
        // argument. KillClickListener passes getContext(), so both are the same there.
        DialogManager.getInstance().show(getContext(), killAllDialog);
    }

    private void setExtSettingVisible(boolean isVisible) {
        // 0 is View.VISIBLE. While the pop is hidden a package event changes nothing, because the
        // next setVisibility(VISIBLE) recomputes the entry anyway.
        if (getVisibility() != 0) {
            return;
        }
        findViewById(R.id.fragment_vs_main_layout_pop_ext_setting).setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnMainPopListener(OnMainPopListener listener) {
        this.mainPopListener = listener;
    }

    // The extension setting entry is shown only when the extension package is found.
    private void refreshExtSettingVisibility() {
        setExtSettingVisible(PackageUtils.getPackageInfo(EXT_PACKAGE) != null);
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup, android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // Starts hidden; the GONE value skips the extension check in setVisibility.
        setVisibility(GONE);
        // Tapping the layout outside its entries hides the pop.
        setOnClickListener(new HideClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_edit).setOnClickListener(new EditClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_helper).setOnClickListener(new HelperClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_main_setting).setOnClickListener(new MainSettingClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_ext_setting).setOnClickListener(new ExtSettingClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_attention).setOnClickListener(new AttentionClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_env).setOnClickListener(new EnvClickListener(this));
        findViewById(R.id.fragment_vs_main_layout_pop_kill).setOnClickListener(new KillClickListener(this));
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so package events reach the layout only while it is in a
        // window.
        ObserverRegistry.getInstance().register(this);
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // Unregistered before the view tears down, so no package event arrives during or after
        // detach.
        ObserverRegistry.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // For example, a pop shown after the extension package was removed while hidden drops the
        // entry here, because the earlier event was ignored by setExtSettingVisible.
        if (visibility == VISIBLE) {
            refreshExtSettingVisibility();
        }
    }

    @Override // app.virtualspace.observer.state.PackageObserver
    public void onPackageRemoved(String packageName) {
        // Events for any other package are ignored.
        if (EXT_PACKAGE.equals(packageName)) {
            setExtSettingVisible(false);
        }
    }

    @Override // app.virtualspace.observer.state.PackageObserver
    public void onPackageAdded(String packageName) {
        if (EXT_PACKAGE.equals(packageName)) {
            setExtSettingVisible(true);
        }
    }
}
