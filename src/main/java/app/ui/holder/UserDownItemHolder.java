/*
 * Binds one user archive download entry: a banner image, a download button, a delete area, name,
 * time, description and category texts, a bottom area, a reason text, a user icon, a user name and
 * a praise text. bind picks the root and resolves all twelve children by id into public fields,
 * which callers then fill. The inflate overloads supply the default layout, a null container and
 * attachToRoot true before calling bind with type 0.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbera.archive.tk.R;
import com.dalbera.lib.widget.icon.BigIconBtn;

/**
 * Binds one item of the user archive download list under a ConstraintLayout root. The layout and
 * all ids come from com.dalbera.archive.tk.R.
 */
public final class UserDownItemHolder extends ViewBinding {
    public ConstraintLayout rootLayout;
    public ImageView bannerImage;
    public BigIconBtn downBtn;
    public LinearLayout delLayout;
    public TextView nameText;
    public TextView timeText;
    public TextView descText;
    /**
     * Declared and cast as a TextView, so the view under the category_layout id must be a
     * TextView.
     */
    public TextView categoryLayout;
    public LinearLayout bottomLayout;
    public TextView reasonText;
    public ImageView userIcon;
    public TextView userNameText;
    public TextView praiseText;

    @Override
    public UserDownItemHolder bind(View newView, View container, int type) {
        // The root must be a ConstraintLayout, whether it comes from newView or, when that is
        // null, from container.
        rootLayout = (ConstraintLayout) (newView != null ? newView : container);

        bannerImage = (ImageView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_banner);
        // BigIconBtn cast: the download control in the layout must be that widget or a subclass of
        // it.
        downBtn = (BigIconBtn) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_down);
        // delLayout here and bottomLayout below are cast to LinearLayout, so both ids must name
        // LinearLayouts in the layout.
        delLayout = (LinearLayout) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_del);
        nameText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_name);
        timeText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_time);
        descText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_desc);
        categoryLayout = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_category_layout);
        bottomLayout = (LinearLayout) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_bottom);
        reasonText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_reason);
        userIcon = (ImageView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_user_icon);
        userNameText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_user_name);
        praiseText = (TextView) rootLayout.findViewById(R.id.tk_archive_user_down_item_layout_praise);
        return this;
    }

    @Override
    public UserDownItemHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.tk_archive_user_down_item_layout);
    }

    @Override
    public UserDownItemHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public UserDownItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public UserDownItemHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // The view LayoutInflater returns becomes the root in bind; that is the container whenever
        // one is given with attachToRoot true.
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getType() {
        return 1;
    }
}
