package com.sandbox.plugin.space.ui.helper.installer;

/**
 * The phases of an install into the virtual space, as an app's status holds them while it installs.
 */
public class InstallHelper {

    public static final Integer STATUS_START = 1;
    public static final Integer STATUS_CHECK = 2;
    public static final Integer STATUS_COPY_OBB = 3;
    public static final Integer STATUS_COPY_DATA = 4;
    public static final Integer STATUS_UNZIP = 5;
}
