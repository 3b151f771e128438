/*
 * Confirm dialog whose setters only store the texts, icon and listeners; onCreate applies them
 * when the dialog is built, so they must be called before it is first shown. Later calls do not
 * change views already built. Cancel only closes, confirm calls its listener and then closes, and
 * the check box flips its own selected state before telling its listener.
 */
package com.sandbox.plugin.space.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

/**
 * The virtual space's confirm dialog: an icon, a title, a message, an optional "don't remind me"
 * box, and a cancel and a confirm button. Cancel closes it; confirm tells its listener, then closes.
 */
public class ConfirmDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private int iconRes;
    private boolean checkBoxVisible;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCheckBoxClickListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.style_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_vs_confirm);
        ImageView iconView = findViewById(R.id.dlg_vs_confirm_icon);
        // An icon id of 0, the default, means no icon, and the icon view is hidden.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.dlg_vs_confirm_title)).setText(title);
        ((TextView) findViewById(R.id.dlg_vs_confirm_message)).setText(message);
        TextView checkBox = findViewById(R.id.dlg_vs_confirm_check);
        // Hidden unless setCheckBoxVisible(true) was called; its click listener is set either way.
        checkBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's selected state is the only record of the choice; a listener reads it
                // from the view passed in, so after the first tap isSelected() is true.
                v.setSelected(!v.isSelected());
                if (onCheckBoxClickListener != null) {
                    onCheckBoxClickListener.onClick(v);
                }
            }
        });
        TextView negative = findViewById(R.id.dlg_vs_confirm_negative);
        // Null keeps the layout's own button text; the positive button works the same way.
        if (negativeText != null) {
            negative.setText(negativeText);
        }
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = findViewById(R.id.dlg_vs_confirm_positive);
        if (positiveText != null) {
            positive.setText(positiveText);
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read the dialog's views, such
                // as the check box's selected state.
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Only stores the title for the layout's title view; the window title is not set, because
     * Dialog's own setTitle is not called.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(int titleRes) {
        // The string is resolved now, so onCreate sets plain text.
        this.title = getContext().getString(titleRes);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessage(int messageRes) {
        this.message = getContext().getString(messageRes);
    }

    public void setPositiveButton(CharSequence text) {
        this.positiveText = text;
    }

    public void setNegativeButton(CharSequence text) {
        this.negativeText = text;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setCheckBoxVisible(boolean visible) {
        this.checkBoxVisible = visible;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnCheckBoxClickListener(View.OnClickListener listener) {
        this.onCheckBoxClickListener = listener;
    }
}
