package app.core.main.fragment.mods.topic;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The page of one topic. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class TopicNavigator {

    public static boolean start(Context context, String topicId) {
        return AppNavigator.pageNotInApp("topic", topicId);
    }
}
