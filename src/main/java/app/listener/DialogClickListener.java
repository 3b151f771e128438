package app.listener;

import android.view.View;

import app.dialog2.BaseDialog;

/**
 * Click on one of a dialog's buttons; gets the clicked view and the dialog.
 */
public interface DialogClickListener {
    void onClick(View view, BaseDialog dialog);
}
