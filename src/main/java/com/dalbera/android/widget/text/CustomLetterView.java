package com.dalbera.android.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The letter index beside the installed apps list.
 */
public class CustomLetterView extends View {

    public CustomLetterView(Context context) {
        super(context);
    }

    public CustomLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
