package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Small helpers for styled text and for the activity behind a context.
 */
public class SpanUtils2 {

    // 追加一段带样式的文字
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder builder, Object span, CharSequence text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // The activity a context belongs to, unwrapping ContextWrappers; null if there is none.
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
