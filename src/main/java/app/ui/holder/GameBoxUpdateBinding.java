/*
 * Binds the update dialog under a LinearLayout root: the version and update log texts, a
 * FrameLayout slot for the download view, and the ignore button.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_gamebox_update: version, update log, the download view slot and the ignore button.
 */
public final class GameBoxUpdateBinding extends ViewBinding {
    public LinearLayout root;
    public TextView versionText;
    public TextView updateLogText;
    public FrameLayout downloadLayout;
    public TextView ignoreButton;

    @Override
    public GameBoxUpdateBinding bind(View view, View container, int type) {
        // With a null view the container is used; if both are null, the first lookup throws.
        this.root = (LinearLayout) (view != null ? view : container);
        this.versionText = (TextView) this.root.findViewById(R.id.dlg_gamebox_update_version);
        this.updateLogText = (TextView) this.root.findViewById(R.id.dlg_gamebox_update_log);
        // Typed FrameLayout rather than View, so callers can add a download view into the slot
        // without a cast.
        this.downloadLayout = (FrameLayout) this.root.findViewById(R.id.dlg_gamebox_update_download);
        this.ignoreButton = (TextView) this.root.findViewById(R.id.dlg_gamebox_update_ignore);
        return this;
    }

    @Override
    public GameBoxUpdateBinding inflate(LayoutInflater inflater) {
        return (GameBoxUpdateBinding) inflate(inflater, R.layout.dlg_gamebox_update);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
