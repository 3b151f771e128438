/*
 * Downloaded-archive page: a FrameLayout that defers to a UserDownPresenter, attached after
 * inflation and asked to load data on the first show() after creation or after a reset. Any tab
 * selection, whatever its position, clears the loaded flag and resets the presenter, so the next
 * show() loads again. Destroy and download-success events go straight to the presenter.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.tk.archive.floating.main.presenter.archive.UserDownPresenter;
import core.base.tool.tab.TabPage;
import core.base.tool.archive.observer.BaseHookObserver;
import core.base.app.listener.LifecycleListener;
import core.base.app.listener.UserChangeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 已下载存档界面
 */
public class TkFloatingArchiveLoginUserDownLayout extends FrameLayout implements TabPage, UserChangeListener, BaseHookObserver, LifecycleListener {

    private boolean initialized;
    private UserDownPresenter presenter;

    public TkFloatingArchiveLoginUserDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new UserDownPresenter();
    }

    @Override
    public void onTabSelected(int position) {
        // Clearing the flag together with reset makes the following show() call loadData once
        // more.
        initialized = false;
        presenter.reset();
    }

    @Override
    public void show() {
        if (!initialized) {
            initialized = true;
            presenter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onArchiveDownSuccessById(String id) {
        if (presenter != null) {
            presenter.onArchiveDownSuccessById(id);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        presenter.attach(this);
    }
}
