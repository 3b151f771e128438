package com.dalbera.android.bean.clear;

import com.dalbera.lib.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the cleaner: a group title (cache files, installation packages) or one thing found
 * under it, with its size in bytes and whether it is selected for clearing (select 1) or not (0).
 */
public class ClearInfo extends BaseBean {

    /** A group that found nothing: no selection. */
    public static final int TYPE_TITLE_EMPTY = 1;
    public static final int TYPE_TITLE_CACHE = 2;
    public static final int TYPE_TITLE_APK = 3;
    public static final int TYPE_ITEM_CACHE = 5;
    public static final int TYPE_ITEM_APK = 6;
    public static final int TYPE_FINISH = 7;

    public String name;
    /** The file or folder cleared; a cache folder keeps itself and loses its content. */
    public String path;
    public long size;
    public int select;
    /** For a group title: the things found under it, and whether they are shown. */
    public List<ClearInfo> children = new ArrayList<>();
    public boolean expanded = true;
    /** For a thing found: its group title. */
    public ClearInfo parent;

    public ClearInfo(int type, String name, String path, long size) {
        setViewType(type);
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public boolean isTitle() {
        return getViewType() < TYPE_ITEM_CACHE;
    }
}
