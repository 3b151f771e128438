package app.listener.check;

import android.view.View;

/**
 * Told when a switch is turned on or off, by the user or by setCheck.
 */
public interface CheckListener {

    void onCheckChanged(View view, boolean isOpen);
}
