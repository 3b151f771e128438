/*
 * Logged-out archive page with nothing to load. After inflation it wires its upload view to a
 * GotoLoginClickListener, which shows a toast before opening login, and its login view to a
 * LoginClickListener, which opens login directly. show() is empty because the page holds no data.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.base.tool.tab.TabPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.archive.tk.R;

/**
 * 未登录状态存档布局
 */
public class TkFloatingArchiveNoLoginLayout extends LinearLayout implements TabPage {
    public TkFloatingArchiveNoLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View gotoLoginView1 = findViewById(R.id.tk_floating_main_tab_archive_nologin_upload);
        gotoLoginView1.setOnClickListener(new GotoLoginClickListener(this));
        View gotoLoginView2 = findViewById(R.id.tk_floating_main_tab_archive_nologin_login);
        gotoLoginView2.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void show() {
    }
}
