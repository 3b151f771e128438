package core.common.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The one loading dialog shown while a form is sent: show() puts it over the activity, dismiss()
 * takes it away.
 */
public class LoadingDialogHelper {

    private static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();

    private Dialog dialog;

    public static LoadingDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // The activity went away first; its window took the dialog with it.
            }
            dialog = null;
        }
    }
}
