package app.core.main.os.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// addresses for the app's files, through the app's FileProvider (authority
 * "<package>.fileprovider", paths in res/xml/bridge_file_paths.xml), to hand them to other apps.
 */
public class FileProviderHelper {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
