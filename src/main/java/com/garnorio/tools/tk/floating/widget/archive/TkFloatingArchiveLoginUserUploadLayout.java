/*
 * Upload-archive page: a LinearLayout driven by a UserUploadPresenter, which is attached after
 * inflation and asked to load data on the first show() after creation or after a reset. Its upload
 * button gets an UploadClickListener, which reaches the presenter through getPresenter to start an
 * upload. Destroy and download-success events are forwarded to the presenter.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.tk.archive.floating.main.presenter.archive.UserUploadPresenter;
import core.base.tool.tab.TabPage;
import core.base.tool.archive.observer.BaseHookObserver;
import core.base.app.listener.LifecycleListener;
import core.base.app.listener.UserChangeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.archive.tk.R;

/**
 * 上传存档界面
 */
public class TkFloatingArchiveLoginUserUploadLayout extends LinearLayout implements TabPage, UserChangeListener, BaseHookObserver, LifecycleListener {

    private boolean initialized;
    private UserUploadPresenter presenter;

    public TkFloatingArchiveLoginUserUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new UserUploadPresenter();
    }

    /**
     * Static accessor that gives UploadClickListener.onClickBody access to the private presenter.
     */
    public static UserUploadPresenter getPresenter(TkFloatingArchiveLoginUserUploadLayout layout) {
        return layout.presenter;
    }

    @Override
    public void onTabSelected(int position) {
        // Only position 1 keeps the loaded data. Position 0, for example, clears the flag and
        // resets the presenter, so the next show() loads again.
        if (1 != position) {
            initialized = false;
            presenter.reset();
        }
    }

    @Override
    public void show() {
        if (!initialized) {
            initialized = true;
            presenter.loadData();
        }
    }

    @Override
    public void onArchiveDownSuccessById(String id) {
        if (presenter != null) {
            presenter.onArchiveDownSuccessById(id);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        presenter.attach(this);
        // The inflated layout must contain this button; otherwise findViewById returns null and
        // setOnClickListener throws.
        View uploadBtn = findViewById(R.id.tk_floating_main_tab_archive_user_upload_layout_btn);
        uploadBtn.setOnClickListener(new UploadClickListener(this));
    }
}
