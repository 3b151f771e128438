/*
 * Binds a progress dialog view. bind picks the root, then looks up a close icon, a title, a notice
 * text and a progress widget and stores them in public fields for the caller to fill. The inflate
 * chain defaults to the dlg_vs_archive_progress layout, no container and attachToRoot true, then
 * calls bind.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbera.lib.widget.icon.RatioColorFilterImageView;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.widget.archive.DownProcess;

public final class ArchiveProgressDialogHolder extends ViewBinding {
    public ConstraintLayout rootLayout;
    public RatioColorFilterImageView closeIcon;
    public TextView titleText;
    public TextView noticeText;
    public DownProcess progressBar;

    @Override
    public ArchiveProgressDialogHolder bind(View newView, View container, int type) {
        // Falls back to container when newView is null; if both are null, the first findViewById
        // below throws NullPointerException.
        rootLayout = (ConstraintLayout) (newView != null ? newView : container);

        closeIcon = (RatioColorFilterImageView) rootLayout.findViewById(R.id.dlg_vs_archive_progress_close);
        titleText = (TextView) rootLayout.findViewById(R.id.dlg_vs_archive_progress_title);
        noticeText = (TextView) rootLayout.findViewById(R.id.dlg_vs_archive_progress_notice);
        // Casts to DownProcess, so the layout must place that widget under this id.
        progressBar = (DownProcess) rootLayout.findViewById(R.id.dlg_vs_archive_progress_process);
        return this;
    }

    @Override
    public ArchiveProgressDialogHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_archive_progress);
    }

    @Override
    public ArchiveProgressDialogHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public ArchiveProgressDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public ArchiveProgressDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getType() {
        // Fixed at 1 regardless of which layout was bound.
        return 1;
    }
}
