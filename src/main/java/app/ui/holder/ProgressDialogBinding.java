/*
 * Binds the progress dialog: a DownProcess bar and its text view, found in bind under the root
 * loaded from dlg_progress.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbera.plugin.virtual_space.ui.widget.archive.DownProcess;

import com.dalbera.lib.R;

/**
 * Binds dlg_progress: a progress bar and its percentage text.
 */
public final class ProgressDialogBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * Typed as the custom DownProcess widget; the view with id dlg_progress_bar must be one, or
     * bind throws.
     */
    public DownProcess progressBar;
    public TextView progressText;

    @Override
    public ProgressDialogBinding bind(View view, View container, int type) {
        // Falls back to the container when view is null.
        this.root = (LinearLayout) (view != null ? view : container);
        this.progressBar = (DownProcess) this.root.findViewById(R.id.dlg_progress_bar);
        this.progressText = (TextView) this.root.findViewById(R.id.dlg_progress_text);
        return this;
    }

    @Override
    public ProgressDialogBinding inflate(LayoutInflater inflater) {
        return (ProgressDialogBinding) inflate(inflater, R.layout.dlg_progress);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
