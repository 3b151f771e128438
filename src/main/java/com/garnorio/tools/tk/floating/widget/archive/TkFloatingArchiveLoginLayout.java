/*
 * Hosts the logged-in archive screen: a row of login tabs over a stack of content pages, held in
 * an ArchiveLoginTabHolder that is bound after inflation, plus the upload and downloaded pages
 * reached through the holder's helpers. Clicking tab i shows content page i, calls its show() and
 * hides the others. show() picks tab 0 the first time and later re-selects whichever tab is marked
 * selected. Tab-selected, destroy and download-success events are forwarded to both pages.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.base.tool.tab.TabPage;
import core.base.tool.archive.observer.BaseHookObserver;
import core.base.app.listener.LifecycleListener;
import app.ui.base.listener.OnItemClickListener;
import core.base.app.listener.UserChangeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.holder.ArchiveLoginTabHolder;

/**
 * 登录状态存档布局
 */
public class TkFloatingArchiveLoginLayout extends LinearLayout implements TabPage, UserChangeListener, BaseHookObserver, LifecycleListener {

    private ArchiveLoginTabHolder holder;
    /**
     * False until the first show(); that first call is the only one that clears every tab's
     * selected state and selects tab 0.
     */
    private boolean initialized;

    private static final int TAB_FIRST = 0;
    private static final int TAB_SECOND = 1;

    public TkFloatingArchiveLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new ArchiveLoginTabHolder();
    }

    public static ArchiveLoginTabHolder getViews(TkFloatingArchiveLoginLayout layout) {
        return layout.holder;
    }

    @Override
    public void onTabSelected(int position) {
        // Both pages get the same position and each decides for itself whether to reset: the
        // upload page keeps its data for position 1, while the downloaded page resets for every
        // position.
        holder.uploadHelper.layout.onTabSelected(position);
        holder.downHelper.layout.onTabSelected(position);
    }

    @Override
    public void show() {
        if (!initialized) {
            initialized = true;
            for (int i = 0; i < holder.loginTabs.getChildCount(); i++) {
                holder.loginTabs.getChildAt(i).setSelected(false);
            }
            holder.loginTabs.setSelectView(0);
        } else {
            // Leaving the archive tab reset the pages: the chosen one loads its list again.
            for (int i = 0; i < holder.loginTabs.getChildCount(); i++) {
                // If no tab is marked selected, nothing is re-selected.
                if (holder.loginTabs.getChildAt(i).isSelected()) {
                    holder.loginTabs.setSelectView(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // A page is destroyed only if its helper holds one.
        TkFloatingArchiveLoginUserUploadLayout layout = holder.uploadHelper.layout;
        if (layout != null) {
            layout.onDestroy();
        }
        TkFloatingArchiveLoginUserDownLayout downLayout = holder.downHelper.layout;
        if (downLayout != null) {
            downLayout.onDestroy();
        }
    }

    @Override
    public void onArchiveDownSuccessById(String id) {
        TkFloatingArchiveLoginUserUploadLayout layout = holder.uploadHelper.layout;
        if (layout != null) {
            layout.onArchiveDownSuccessById(id);
        }
        TkFloatingArchiveLoginUserDownLayout downLayout = holder.downHelper.layout;
        if (downLayout != null) {
            downLayout.onArchiveDownSuccessById(id);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // bind(this) runs before the listener below reads loginTabs from the holder.
        holder.bind(this);
        holder.loginTabs.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View item, int i, Integer position) {
                // The tab index doubles as the content-child index: clicking tab 1 makes child 1
                // VISIBLE and calls its show(), while child 0 and any others go GONE. Each child
                // is cast to TabPage, so a child of another type throws ClassCastException.
                for (int j = 0; j < getViews(TkFloatingArchiveLoginLayout.this).contentTabs.getChildCount(); j++) {
                    TabPage child = (TabPage) getViews(TkFloatingArchiveLoginLayout.this).contentTabs.getChildAt(j);
                    if (child != null) {
                        if (i == j) {
                            child.setVisibility(View.VISIBLE);
                            child.show();
                        } else {
                            child.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
