/*
 * Encyclopedia container built on TabLayout. A tab click makes the child at that index visible and
 * calls its show(), hides every other child, and then lets TabLayout handle the click. The
 * container keeps the goods and foods pages, found by id after inflation, so that a search goes to
 * whichever of them is showing. show() and onDestroy do nothing here.
 */
package com.garnorio.tools.tk.floating.widget.encyclopedias;

import core.base.tool.tab.TabPage;
import core.base.app.listener.LifecycleListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.widget.TabLayout;

/**
 * 物品百科布局
 */
public class TkFloatingEncyclopediasContentLayout extends TabLayout implements TabPage, LifecycleListener {

    private TkFloatingEncyclopediasGoodsLayout goodsLayout;
    private TkFloatingEncyclopediasFoodsLayout foodsLayout;

    public TkFloatingEncyclopediasContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
    }

    @Override
    public void onItemClick(View item, int i, Integer position) {
        for (int j = 0; j < getChildCount(); j++) {
            // Each child is cast to TabPage, so every child of this layout must implement it.
            TabPage child = (TabPage) getChildAt(j);
            if (child != null) {
                if (i == j) {
                    child.setVisibility(View.VISIBLE);
                    child.show();
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
        super.onItemClick(item, i, position);
    }

    public void searchVisible(String name) {
        // The goods page is tried first. If neither page is shown, the name goes nowhere. Both
        // fields stay null until onFinishInflate has run.
        if (goodsLayout.isShown()) {
            goodsLayout.search(name);
        } else if (foodsLayout.isShown()) {
            foodsLayout.search(name);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        goodsLayout = (TkFloatingEncyclopediasGoodsLayout) findViewById(R.id.tk_floating_main_tab_encyclopedias_goods);
        foodsLayout = (TkFloatingEncyclopediasFoodsLayout) findViewById(R.id.tk_floating_main_tab_encyclopedias_foods);
    }
}
