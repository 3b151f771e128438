package com.bradaro.Data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An entry of the user's space: an app added to it that runs from the phone's own copy, for one
 * user (null: the default one), whether it is hidden from the grid and whether it is pinned first.
 */
public final class UserSpaceItemInfo {

    private final String packageName;
    private final String userName;
    private final boolean hidden;
    private final boolean pinned;

    public UserSpaceItemInfo(String packageName, String userName, boolean hidden, boolean pinned) {
        this.packageName = packageName;
        this.userName = userName;
        this.hidden = hidden;
        this.pinned = pinned;
    }

    /** Kotlin's constructor with defaults: bit 2 of mask leaves hidden false, bit 3 pinned false. */
    public UserSpaceItemInfo(String packageName, String userName, boolean hidden, boolean pinned, int mask, DefaultConstructorMarker marker) {
        this(packageName, userName, (mask & 4) == 0 && hidden, (mask & 8) == 0 && pinned);
    }

    public String getPackageName() {
        return packageName;
    }
}
