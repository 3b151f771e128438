package com.dalbera.lib.bean.setting;

import android.graphics.drawable.Drawable;

import com.dalbera.lib.bean.BaseBean;

/**
 * An installed app on the app choice page.
 */
public class AppChoiceItemBean extends BaseBean {

    public String packageName;

    public String name;

    public Drawable icon;
}
