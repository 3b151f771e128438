/*
 * Shows the space's notice in HTML-formatted text with one confirm button that closes it. show
 * stores a read flag in the default shared preferences, and while autoShow is true (the default)
 * any later call returns without showing. Callers that set autoShow false always see the dialog.
 */
package com.sandbox.plugin.space.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

/**
 * The virtual space's points to heed. Shown on its own (auto show) it comes only until the user
 * has read it once; opened from the toolbox it always shows.
 */
public class AttentionDialog extends Dialog {

    private static final String READ_KEY = "vs_attention_read";
    private boolean autoShow = true;

    public AttentionDialog(Context context) {
        super(context, R.style.style_Dialog);
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_vs_attention);
        ((TextView) findViewById(R.id.dlg_vs_attention_content)).setText(Html.fromHtml(getContext().getString(R.string.vs_attention_content)));
        findViewById(R.id.dlg_vs_attention_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (autoShow && preferences.getBoolean(READ_KEY, false)) {
            return;
        }
        // The flag is set before the dialog appears, whether it was shown automatically or by
        // hand, so a manual open also stops later auto shows.
        preferences.edit().putBoolean(READ_KEY, true).apply();
        super.show();
    }
}
