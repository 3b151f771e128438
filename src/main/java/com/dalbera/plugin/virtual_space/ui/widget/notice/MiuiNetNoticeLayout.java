/*
 * Shows a network-permission notice only when three things hold: the user has not dismissed it,
 * SystemChecks.isMiuiNetSupported is true, and the API level is above 30. Its text contains
 * clickable parts that open app settings pages. getTopMiuiNetString builds that text from string
 * resources in a fixed order, reading each clickable piece's start and end offsets right around
 * its append. onFinishInflate installs a movement method, sets that text and attaches
 * MiuiNetDismissListener to the close control.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.core.base.rom.SystemChecks;
import app.core.plugin.module.ui.utils.SpanHelper;
import app.core.plugin.module.ui.utils.settings.AppSettingsLauncher;
import app.core.plugin.module.ui.span.ClickHandler;
import app.core.plugin.module.ui.span.HookObserver;
import app.core.plugin.module.ui.span.MethodCall;
import app.core.plugin.module.ui.span.SpanMovementMethod;
import app.core.main.utils.PackageUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

public class MiuiNetNoticeLayout extends LinearLayout {

    private static final String NET_SHOW_KEY = "isNetShow";
    private View closeButton;

    public MiuiNetNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isNetShowEnabled() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 1 shows the notice until MiuiNetDismissListener stores 0 under the same
        // key. Any value other than 1 hides it.
        int setValue = sharedPreferences.getInt(NET_SHOW_KEY, 1);
        return setValue == 1;
    }

    private CharSequence getTopMiuiNetString() {
        // The text runs in this order: notice_1, then notice_2 as a span, notice_6, notice_3 as a
        // span opening the net.playmods settings, optionally "、" plus notice_4 as a span opening
        // the net.playmods.space_ap settings, and finally notice_5.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_1));
        // Offsets are read just before and after each append, so a span covers exactly that
        // resource. Example: if notice_1 is 12 chars and notice_2 is 5, the span runs from 12 to
        // 17.
        int s1 = stringBuilder.length();
        stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_2));
        int e1 = stringBuilder.length();
        // This span wraps its handler in HookObserver, while the later spans use MethodCall.
        SpanHelper.setSpan(
                stringBuilder,
                new HookObserver(
                        new ClickHandler() {

                            @Override
                            public void onSpanClick() {
                            }
                        }),
                s1,
                e1
        );
        stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_6));
        // s2 is taken after notice_6 is appended, so that connecting text stays outside the
        // clickable range.
        int s2 = stringBuilder.length();
        stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_3));
        int e2 = stringBuilder.length();
        SpanHelper.setSpan(
                stringBuilder,
                new MethodCall(
                        new ClickHandler() {

                            @Override
                            public void onSpanClick() {
                                // MiuiNetNoticeLayout.this reaches the outer view's Context from
                                // inside the anonymous handler.
                                AppSettingsLauncher.openAppSettings(MiuiNetNoticeLayout.this.getContext(), "net.playmods");
                            }
                        }),
                s2,
                e2
        );
        // The second link and its "、" separator are added only when PackageUtils returns package
        // info for net.playmods.space_ap. Otherwise the text goes straight from the first link to
        // notice_5.
        if(PackageUtils.getPackageInfo("net.playmods.space_ap") != null) {
            stringBuilder.append("、");
            // s3 is read after the separator, so "、" is not part of the clickable range.
            int s3 = stringBuilder.length();
            stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_4));
            int e3 = stringBuilder.length();
            SpanHelper.setSpan(
                    stringBuilder,
                    new MethodCall(
                            new ClickHandler() {

                                @Override
                                public void onSpanClick() {
                                    AppSettingsLauncher.openAppSettings(MiuiNetNoticeLayout.this.getContext(), "net.playmods.space_ap");
                                }
                            }),
                    s3,
                    e3
            );
        }
        // notice_5 closes the text and carries no span.
        stringBuilder.append(getContext().getString(R.string.text_vs_miui_net_notice_5));
        return stringBuilder;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Example: API 30 fails the above-30 check and hides the layout, while API 31 passes it. A
        // hidden layout returns early with closeButton null and no listener set.
        if(!isNetShowEnabled() || !SystemChecks.isMiuiNetSupported() || Build.VERSION.SDK_INT <= 30) {
            setVisibility(GONE);
            return;
        }
        TextView textView = findViewById(R.id.layout_net_permission_content);
        // A TextView passes touches to clickable spans only through a movement method, so one is
        // installed along with the spanned text.
        textView.setMovementMethod(SpanMovementMethod.create());
        textView.setText(getTopMiuiNetString());
        closeButton = findViewById(R.id.layout_net_permission_close);
        closeButton.setOnClickListener(new MiuiNetDismissListener(this));
    }
}
