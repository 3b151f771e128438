package com.dalbera.lib.bean;

/**
 * Base of the list item beans: the view type tells a list adapter which holder draws the item.
 */
public class BaseBean {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
