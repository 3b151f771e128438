package app.core.lib.content.article;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The page of one article. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ArticleDetailNavigator {

    public static boolean start(Context context, String id, String from) {
        return AppNavigator.pageNotInApp("article detail", id, from);
    }
}
