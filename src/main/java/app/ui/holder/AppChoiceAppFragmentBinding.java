/*
 * Finds the app choice screen's frame and confirm button in one pass and keeps them for the
 * screen.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.settings.R;

/**
 * Binds fragment_app_choice_app: the frame that holds the app list (R.id.layout_frame) and the
 * confirm button.
 */
public final class AppChoiceAppFragmentBinding extends ViewBinding {
    public View root;
    public View frame;
    public TextView confirmButton;

    @Override
    public AppChoiceAppFragmentBinding bind(View view, View container, int type) {
        this.root = view != null ? view : container;
        // R here is the settings library's, so layout_frame and the confirm id must exist in that
        // library's resources; the frame is not cast, so any view type fits there.
        this.frame = this.root.findViewById(R.id.layout_frame);
        this.confirmButton = (TextView) this.root.findViewById(R.id.fragment_app_choice_app_confirm);
        return this;
    }

    @Override
    public AppChoiceAppFragmentBinding inflate(LayoutInflater inflater) {
        return (AppChoiceAppFragmentBinding) inflate(inflater, R.layout.fragment_app_choice_app, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
