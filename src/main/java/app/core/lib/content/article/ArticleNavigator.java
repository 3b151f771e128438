package app.core.lib.content.article;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

import com.dalbera.lib.article.bean.ArticleItemBean;

/**
 * The list of articles. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ArticleNavigator {

    public static boolean start(Context context, String from, String fromPage) {
        return AppNavigator.pageNotInApp("article list", from, fromPage);
    }

    public static boolean openArticle(Context context, ArticleItemBean article) {
        return AppNavigator.pageNotInApp("article", article.id);
    }
}
