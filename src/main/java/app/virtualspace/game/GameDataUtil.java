package app.virtualspace.game;

import android.content.Context;

import com.bradaro.api.compatibility.VFPackageManager;

import app.core.JobRegistry;
import app.storage2.DataDirManager;
import info.shared.constants.PackageSuffixes;

/**
 * Whether a game's data must be copied to the extension app's side before it opens: only games
 * that run in the extension app, while their last copy there has not finished.
 */
public class GameDataUtil {

    public static boolean needCopy(Context context, String packageName) {
        if (!VFPackageManager.get().isRunInExtProcess(packageName)) {
            return false;
        }
        String extPath = DataDirManager.INSTANCE.getFilePath(packageName, PackageSuffixes.INSTANCE.getDefaultName(), true);
        return extPath == null || JobRegistry.getInstance().getStatus(extPath) != JobRegistry.STATUS_DONE;
    }
}
