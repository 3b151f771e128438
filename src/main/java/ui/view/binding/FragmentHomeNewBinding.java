/*
 * Binds the new home page layout: bind takes the given view, or the container when it is null, as
 * root and stores twelve section containers found by id, all as plain View so no cast can fail.
 * inflate loads the layout through the base class with no parent and casts the result back, and
 * getView returns the root, which is null until bind has run.
 */
package ui.view.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import com.dalbera.lib.R;

/**
 * The home page built from the asset files: one box per section, each holding a home feed row's
 * layout.
 */
public final class FragmentHomeNewBinding extends ViewBinding {
    public View root;
    public View carouselLayout;
    public View buttonLayout;
    public View infoLayout;
    public View articleLayout1;
    public View coverLayout;
    public View articleLayout2;
    public View singleLayout;
    public View horizontalLayout;
    public View articleLayout3;
    public View topicLayout;
    public View recommendTitleLayout;
    public View gameItemLayout;

    @Override
    public FragmentHomeNewBinding bind(View view, View container, int type) {
        // If both view and container are null, root is null and the first lookup below throws.
        root = view != null ? view : container;
        // findViewById returns null for an id absent from the layout, so a missing section leaves
        // its field null rather than failing.
        carouselLayout = root.findViewById(R.id.fragment_home_new_carouselLayout);
        buttonLayout = root.findViewById(R.id.fragment_home_new_buttonLayout);
        infoLayout = root.findViewById(R.id.fragment_home_new_infoLayout);
        articleLayout1 = root.findViewById(R.id.fragment_home_new_articleLayout1);
        coverLayout = root.findViewById(R.id.fragment_home_new_coverLayout);
        articleLayout2 = root.findViewById(R.id.fragment_home_new_articleLayout2);
        singleLayout = root.findViewById(R.id.fragment_home_new_singleLayout);
        horizontalLayout = root.findViewById(R.id.fragment_home_new_horizontalLayout);
        articleLayout3 = root.findViewById(R.id.fragment_home_new_articleLayout3);
        topicLayout = root.findViewById(R.id.fragment_home_new_topicLayout);
        recommendTitleLayout = root.findViewById(R.id.fragment_home_new_recommendTitleLayout);
        gameItemLayout = root.findViewById(R.id.fragment_home_new_gameItemLayout);
        return this;
    }

    @Override
    public FragmentHomeNewBinding inflate(LayoutInflater inflater) {
        return (FragmentHomeNewBinding) inflate(inflater, R.layout.fragment_home_new, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
