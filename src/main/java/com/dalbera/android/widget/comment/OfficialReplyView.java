/*
 * Lays out an official reply as three stacked children, all created in the constructor: the reply
 * text, a row of pictures and the reply time. Each setter writes only its own child, so they can
 * be called in any order and called again when the view is rebound.
 */
package com.dalbera.android.widget.comment;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import java.util.List;

/**
 * The official reply under a comment: its text, its pictures and its time, one below the other.
 */
public class OfficialReplyView extends LinearLayout {
    private final TextView textView;
    private final LinearLayout imagesView;
    private final TextView timeView;

    public OfficialReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        imagesView = new LinearLayout(context);
        timeView = new TextView(context);
        addView(textView);
        addView(imagesView);
        addView(timeView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Passed to the reply text only, so spans such as links in it can react to taps.
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    public void setReplyTime(CharSequence time) {
        timeView.setText(time);
    }

    /**
     * Shows one picture per url; none (null or empty) hides the pictures row.
     */
    public void setImageList(List<String> urls) {
        // Clears the previous pictures first, so rebinding a recycled view does not stack old and
        // new ones.
        imagesView.removeAllViews();
        imagesView.setVisibility(urls == null || urls.isEmpty() ? GONE : VISIBLE);
        // The row is already hidden above; an empty list simply adds nothing in the loop.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageView picture = new ImageView(getContext());
            imagesView.addView(picture);
            // Adds one new ImageView per url and hands it to the image loader; the pictures keep
            // the list's order in the row.
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(url).setTarget(picture).load();
        }
    }
}
