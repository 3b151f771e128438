/*
 * Callers set the text, the listeners and force before showing it. onCreate copies the text into
 * the layout once, but the listeners are read at each click, so they may still change later.
 */
package app.virtualspace.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

import app.ui.launcher.ActivityLauncher;
import app.virtualspace.manager.install.InstallStateManager;

/**
 * Asks to install (or update) the space's extension app, which runs the 32-bit games. Its positive
 * button tells its listener and opens the extension app's store page; the negative one only tells
 * its listener. A forced prompt cannot be closed by back.
 */
public class ConfirmInstallDialog extends Dialog {

    /**
     * This is read only in onCreate, so calling setContent after the dialog first shows does not
     * change the text on screen.
     */
    private CharSequence content;
    private View.OnClickListener onNegativeClickListener;
    private View.OnClickListener onPositiveClickListener;

    public ConfirmInstallDialog(Activity activity) {
        super(activity, R.style.style_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_vs_confirm_install);
        ((TextView) findViewById(R.id.dlg_vs_confirm_install_content)).setText(content);
        findViewById(R.id.dlg_vs_confirm_install_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(v);
                }
            }
        });
        // The order is fixed: the listener runs first, then the store opens, then the dialog
        // closes. The negative button has no dismiss of its own, so its listener decides whether
        // the dialog closes.
        findViewById(R.id.dlg_vs_confirm_install_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(v);
                }
                openStorePage();
                dismiss();
            }
        });
    }

    /**
     * Tries the store app's market link first. Only when ActivityLauncher reports that this launch
     * failed does it open the same details page over https.
     */
    private void openStorePage() {
        String pkg = InstallStateManager.EXT_PACKAGE;
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!ActivityLauncher.startActivity(getContext(), market)) {
            ActivityLauncher.startActivity(getContext(), new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    /**
     * True makes the dialog not cancelable, so the back key cannot close it and only the buttons'
     * handling ends it.
     */
    public void setForce(boolean force) {
        setCancelable(!force);
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        this.onNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        this.onPositiveClickListener = listener;
    }
}
