package app.core.main.utils.helper;

import android.text.Html;

/**
 * Texts from the server that carry HTML marks (bold, colours, line breaks), made into styled
 * text.
 */
public class TextFormatter {

    private static volatile TextFormatter instance;

    private TextFormatter() {
    }

    public static TextFormatter getInstance() {
        if (instance == null) {
            synchronized (TextFormatter.class) {
                if (instance == null) {
                    instance = new TextFormatter();
                }
            }
        }
        return instance;
    }

    public CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
