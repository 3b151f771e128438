package app.helper.queue;

import android.app.Activity;

/**
 * A dialog that DialogManager.addDialog can queue: shown in an activity one at a time, and
 * reporting its dismissal. Dialogs with the same tag are queued once.
 */
public interface ShowableDialog {
    void show(Activity activity);

    void setDismissCallback(DismissCallback callback);

    String getTag();
}
