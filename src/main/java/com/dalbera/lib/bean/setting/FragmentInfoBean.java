package com.dalbera.lib.bean.setting;

import androidx.fragment.app.Fragment;

/**
 * A child screen to put into a container view of its host: the container's id, the fragment, and
 * whether the change goes on the back stack.
 */
public class FragmentInfoBean {
    public int containerId;
    public Fragment fragment;
    public boolean addToBackStack;

    public FragmentInfoBean(int containerId, Fragment fragment) {
        this(containerId, fragment, false);
    }

    public FragmentInfoBean(int containerId, Fragment fragment, boolean addToBackStack) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }
}
