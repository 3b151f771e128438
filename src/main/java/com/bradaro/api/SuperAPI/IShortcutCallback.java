package com.bradaro.api.SuperAPI;

import android.content.Context;
import android.content.Intent;

/**
 * use this to get shortcut install result or shortcut info
 */

public interface IShortcutCallback
{
    void onShortcutInstallResult(Context context, Intent intent);
}
