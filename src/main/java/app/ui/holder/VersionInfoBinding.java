/*
 * Holds the root of one update log row and its version name, date and log text views, found by id
 * once the row is inflated or bound.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbera.lib.R;

/**
 * A row of a game's update log: version name, date and log text.
 */
public final class VersionInfoBinding extends ViewBinding {
    public LinearLayout root;
    public TextView versionNameView;
    public TextView dateView;
    public TextView logView;

    @Override
    public VersionInfoBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        versionNameView = (TextView) root.findViewById(R.id.fragment_game_app_update_log_item_versionNameView);
        dateView = (TextView) root.findViewById(R.id.fragment_game_app_update_log_item_dateView);
        logView = (TextView) root.findViewById(R.id.fragment_game_app_update_log_item_logView);
        return this;
    }

    @Override
    public VersionInfoBinding inflate(LayoutInflater inflater) {
        // Runs ViewBinding's four-argument inflate, which binds the inflated root directly when
        // the container is null; the cast is needed because that method returns ViewBinding.
        return (VersionInfoBinding) inflate(inflater, R.layout.fragment_game_app_update_log_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
