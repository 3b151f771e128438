/*
 * Finds a compilation card's cover, title, two counts and three game pictures in the inflated
 * fragment_compilations_item layout and keeps them for filling the card.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbera.lib.R;

/**
 * A compilation card: cover, title, counts and up to three game pictures.
 */
public final class CompilationsBinding extends ViewBinding {
    public LinearLayout root;
    public ImageView coverView;
    public TextView titleView;
    public TextView totalCountView;
    public TextView likeCountView;
    /**
     * The three picture fields are fixed; showing more pictures means adding ids to the layout and
     * fields here.
     */
    public ImageView firstPicView;
    public ImageView secondPicView;
    public ImageView thirdPicView;

    @Override
    public CompilationsBinding bind(View view, View container, int type) {
        // The card's root must be a LinearLayout, or the cast throws; a card bound on a view
        // lacking any of these ids gets null in that field rather than an error.
        root = (LinearLayout) (view != null ? view : container);
        coverView = (ImageView) root.findViewById(R.id.fragment_compilations_item_coverView);
        titleView = (TextView) root.findViewById(R.id.fragment_compilations_item_titleView);
        totalCountView = (TextView) root.findViewById(R.id.fragment_compilations_item_totalCountView);
        likeCountView = (TextView) root.findViewById(R.id.fragment_compilations_item_likeCountView);
        firstPicView = (ImageView) root.findViewById(R.id.fragment_compilations_item_firstPicView);
        secondPicView = (ImageView) root.findViewById(R.id.fragment_compilations_item_secondPicView);
        thirdPicView = (ImageView) root.findViewById(R.id.fragment_compilations_item_thirdPicView);
        return this;
    }

    @Override
    public CompilationsBinding inflate(LayoutInflater inflater) {
        return (CompilationsBinding) inflate(inflater, R.layout.fragment_compilations_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
