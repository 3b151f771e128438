/*
 * Notice dialog that shows the configured website address, styled with the link colour and a copy
 * icon, where tapping the address copies it. The static showWebsiteNotice hands a new dialog to
 * DialogManager only while the website_notice setting is false, and cancelling stores true through
 * setWebsiteNotice.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.config.AppConfig;
import app.dialog2.BaseDialog;
import app.helper.queue.DismissCallback;
import app.helper.queue.ShowableDialog;
import core.settings.SettingManager;
import app.ui.holder.WebsiteNoticeBinding;
import app.util.DialogManager;
import app.util.Dimens;
import app.widget.span.ColorSpanHelper;
import app.widget.span.ImageSpanHelper;
import com.dalbera.lib.R;

public class WebsiteNoticeDialog extends BaseDialog<WebsiteNoticeBinding> implements ShowableDialog {

    public WebsiteNoticeDialog(Context context) {
        super(context);
    }

    public static void showWebsiteNotice(Context context) {
        // The flag is read from the settings on each call: false hands a new dialog to
        // DialogManager, true does nothing.
        if (!SettingManager.getInstance().getConfig().website_notice) {
            DialogManager.getInstance().addDialog(context, new WebsiteNoticeDialog(context));
        }
    }

    @Override
    public void show(Activity activity) {
        this.showIn(activity);
    }

    @Override
    public void setDismissCallback(final DismissCallback callback) {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }

    @Override
    public String getTag() {
        return WebsiteNoticeDialog.class.getSimpleName();
    }

    @Override
    public void onViewInit(View view) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(AppConfig.getInstance().getWebsite());
        // Colour and icon spans are applied to the builder holding the address before it is set on
        // the text view.
        ColorSpanHelper.apply(ss, Dimens.linkColor);
        ImageSpanHelper.apply(ss, this.hostContext.getResources().getDrawable(R.drawable.icon_website_copy));
        this.binding.websiteView.setText(ss);
        this.binding.websiteView.setOnClickListener(new WebsiteCopyClickListener(this));
        this.bindCloseView(this.binding.closeView);
    }

    @Override
    public void onCancel(View v) {
        super.onCancel(v);
        // The flag is stored after the base cancel handling runs.
        SettingManager.getInstance().setWebsiteNotice(true);
    }

}
