/*
 * Binds the recommended mods screen: the root, a nested header binding, the list and the button
 * that loads more; inflate loads fragment_recommend_mods with no parent and unattached.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

/**
 * The recommended mods screen: a header card over the list, and the button for the next batch.
 */
public final class RecommendModsBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * Created with the holder; bind points it at the included header view.
     */
    public RecommendModsHeaderBinding headerLayout = new RecommendModsHeaderBinding();
    public CustomRecyclerView recyclerView;
    public TextView moreButton;

    @Override
    public RecommendModsBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        headerLayout.bind(root.findViewById(R.id.fragment_recommend_mods_header));
        // The list uses the layout_recycleview id shared with other list layouts, so it is looked
        // up under this root only.
        recyclerView = (CustomRecyclerView) root.findViewById(R.id.layout_recycleview);
        moreButton = (TextView) root.findViewById(R.id.fragment_recommend_mods_more);
        return this;
    }

    @Override
    public RecommendModsBinding inflate(LayoutInflater inflater) {
        return (RecommendModsBinding) inflate(inflater, R.layout.fragment_recommend_mods, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
