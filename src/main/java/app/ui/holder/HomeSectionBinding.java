package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * A section row of the home feed (the fragment_home_item_* layouts): its title and the box its
 * entries go in.
 */
public final class HomeSectionBinding extends ViewBinding {
    public View root;
    public TextView titleView;
    public LinearLayout contentView;

    @Override
    public HomeSectionBinding bind(View view, View container, int type) {
        root = view;
        titleView = (TextView) view.findViewById(R.id.home_item_title);
        contentView = (LinearLayout) view.findViewById(R.id.home_item_content);
        return this;
    }

    @Override
    public HomeSectionBinding inflate(LayoutInflater inflater) {
        return (HomeSectionBinding) inflate(inflater, R.layout.fragment_home_item_single_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
