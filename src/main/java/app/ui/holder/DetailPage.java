/*
 * Finds the views of a game's detail page and builds the two nested bindings for its header and
 * bottom bar, so one bind call readies the whole page. The header and bottom bar bindings search
 * only inside their own subviews, so each finds the first view with a given id inside its own part
 * of the page.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.dalbera.android.widget.game.detail.DetailCollapsingLayout;
import com.dalbera.android.widget.game.detail.GameDetailCoverView;
import com.google.android.material.appbar.AppBarLayout;

import net.playmods.joker.R;

/**
 * A game's detail page: the collapsing cover (or video) and header under the toolbar, the tab
 * strip, the tabs' pager, and the bottom and comment bars.
 */
public final class DetailPage extends ViewBinding {
    public ViewGroup root;
    public AppBarLayout appBarLayout;
    public DetailCollapsingLayout collapsingLayout;
    public View scrollLayout;
    public View videoLayout;
    public GameDetailCoverView coverView;
    public FrameLayout videoContainer;
    public View headerLayout;
    public DetailHeaderBinding header;
    public HorizontalScrollView tabScrollView;
    public DetailBottomBarBinding bottomBar;
    public View commentBar;
    public View commentButton;

    @Override
    public DetailPage bind(View view, View container, int type) {
        // The root may be any ViewGroup, unlike the LinearLayout roots the nested bindings
        // require.
        root = (ViewGroup) (view != null ? view : container);
        appBarLayout = (AppBarLayout) root.findViewById(R.id.game_detail_app_bar);
        collapsingLayout = (DetailCollapsingLayout) root.findViewById(R.id.game_detail_collapsing);
        scrollLayout = root.findViewById(R.id.game_detail_scroll);
        videoLayout = root.findViewById(R.id.game_detail_video_layout);
        coverView = (GameDetailCoverView) root.findViewById(R.id.game_detail_cover);
        videoContainer = (FrameLayout) root.findViewById(R.id.game_detail_video_container);
        headerLayout = root.findViewById(R.id.game_detail_header);
        // The header binding is bound on the view found here, with no container; if the page lacks
        // game_detail_header, that view is null and the header's bind throws, so the id must be in
        // the layout and name a LinearLayout.
        header = new DetailHeaderBinding().bind(headerLayout, null, 0);
        tabScrollView = (HorizontalScrollView) root.findViewById(R.id.game_detail_tab_scroll);
        // The same rule holds for the bottom bar: game_detail_bottom_content must exist and be a
        // LinearLayout, or binding the page fails.
        bottomBar = new DetailBottomBarBinding().bind(root.findViewById(R.id.game_detail_bottom_content), null, 0);
        commentBar = root.findViewById(R.id.game_detail_comment_bar);
        commentButton = root.findViewById(R.id.game_detail_comment_button);
        return this;
    }

    @Override
    public DetailPage inflate(LayoutInflater inflater) {
        return (DetailPage) inflate(inflater, R.layout.fragment_game_detail_title, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
