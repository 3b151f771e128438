/*
 * Holds the APK manager screen's list text and its three buttons, found by id in the inflated
 * layout; the list is a single TextView, not a list widget.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds fragment_apk_manager: the APK files found, and the find, delete and install buttons.
 */
public final class ApkManagerBinding extends ViewBinding {
    public View root;
    public TextView listText;
    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;

    @Override
    public ApkManagerBinding bind(View view, View container, int type) {
        // A layout without one of these ids leaves that field null, since findViewById returns
        // null for an id it does not find; a view that is not a TextView fails its cast with a
        // ClassCastException.
        this.root = view != null ? view : container;
        this.listText = (TextView) this.root.findViewById(R.id.fragment_apk_manager_list);
        this.firstButton = (TextView) this.root.findViewById(R.id.fragment_apk_manager_first);
        this.secondButton = (TextView) this.root.findViewById(R.id.fragment_apk_manager_second);
        this.thirdButton = (TextView) this.root.findViewById(R.id.fragment_apk_manager_third);
        return this;
    }

    @Override
    public ApkManagerBinding inflate(LayoutInflater inflater) {
        return (ApkManagerBinding) inflate(inflater, R.layout.fragment_apk_manager, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
