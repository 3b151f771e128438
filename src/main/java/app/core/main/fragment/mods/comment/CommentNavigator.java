package app.core.main.fragment.mods.comment;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The comments page of a mod, on its own (the game detail page shows them as its tab). The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class CommentNavigator {

    public static boolean start(Context context, String modId, boolean showPublishComment, boolean isFromDiscover) {
        return AppNavigator.pageNotInApp("mod comments", modId, showPublishComment, isFromDiscover);
    }
}
