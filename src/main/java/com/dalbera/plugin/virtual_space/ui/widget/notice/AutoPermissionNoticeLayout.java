/*
 * Shows an automatic-permission notice only when three things hold: the user has not dismissed it,
 * SystemChecks reports support, and the device runs API level 28 or lower. It fills the content
 * text from an HTML string resource. It wires the close control to AutoPermissionDismissListener
 * and the text to AutoPermissionOpenListener, and both listeners hold this layout.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.core.base.rom.SystemChecks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

public class AutoPermissionNoticeLayout extends LinearLayout {

    private static final String AUTO_SHOW_KEY = "isAutoShow";
    private View closeButton;

    public AutoPermissionNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAutoShowEnabled() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 1 means the notice shows until something writes another value. Any value
        // other than 1, such as the 0 the dismiss listener stores, hides it.
        int setValue = sharedPreferences.getInt(AUTO_SHOW_KEY, 1);
        return setValue == 1;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Example: on API 29 the SDK check alone hides the layout. The early return leaves
        // closeButton null and attaches no listeners.
        if(!isAutoShowEnabled() || !SystemChecks.isAutoPermissionSupported() || Build.VERSION.SDK_INT > 28) {
            setVisibility(GONE);
            return;
        }
        // Both ids must exist among the inflated children, or the calls below hit a null view.
        TextView textView = findViewById(R.id.layout_auto_permission_content);
        textView.setText(Html.fromHtml(getContext().getString(R.string.text_vs_auto_permission_notice)));
        closeButton = findViewById(R.id.layout_auto_permission_close);
        closeButton.setOnClickListener(new AutoPermissionDismissListener(this));
        textView.setOnClickListener(new AutoPermissionOpenListener(this));
    }
}
