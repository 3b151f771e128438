package app.page.comment;

import android.content.Context;

import app.core.main.utils.navigation.AppNavigator;

/**
 * The page of one comment with its replies. The page is not in this build of the app: the launch
 * point records the request and opens nothing.
 */
public class CommentDetailPage {

    public static boolean open(Context context, String commentId, boolean showReply, boolean fromGameDetail) {
        return AppNavigator.pageNotInApp("comment detail", commentId, showReply, fromGameDetail);
    }
}
