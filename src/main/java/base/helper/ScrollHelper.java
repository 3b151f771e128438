package base.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.SpanUtils2;

/**
 * Shifts a page's content up by the offset its tracked view moved up (e.g. under a soft keyboard),
 * and back down when it moves down.
 */
public class ScrollHelper {
    private static final ScrollHelper instance = new ScrollHelper();

    public static ScrollHelper getInstance() {
        return instance;
    }

    public void onOffsetChanged(Context context, boolean up, int offset) {
        Activity activity = SpanUtils2.getActivity(context);
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setTranslationY(up ? -offset : 0);
        }
    }
}
