package app.core.main.fragment.mods.topic;

import android.content.Context;
import com.dalbera.android.bean.game.topic.CompilationsItem;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The page of one compilation (a list of games). The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class CompilationNavigator {

    public static boolean start(Context context, CompilationsItem item) {
        return AppNavigator.pageNotInApp("compilation", item.id);
    }
}
