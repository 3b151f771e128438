package app.core.lib.content.article;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The articles page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ArticleHelper {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("articles");
    }
}
