package app.text;

import android.text.Html;
import android.text.TextUtils;

/**
 * Turns a game's update log (plain lines, possibly with HTML markup) into display text.
 */
public class UpdateLogFormatter {
    /**
     * With oneLine, the log's lines run together separated by spaces; otherwise each keeps its own line.
     */
    public static CharSequence formatSequence(String log, boolean oneLine) {
        if (TextUtils.isEmpty(log)) {
            return "";
        }
        String text = log.trim().replace("\r\n", "\n");
        text = oneLine ? text.replace('\n', ' ') : text.replace("\n", "<br>");
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
