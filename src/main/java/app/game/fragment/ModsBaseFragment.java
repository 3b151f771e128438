/*
 * Supplies the shared layout and rows of the mods lists: each row is a horizontal game item that
 * opens the game's detail page, the action bar gets a back button when a subclass gives an icon,
 * and a header fragment, when a subclass gives one, sits in a generated container above the list.
 * The container's id is made in createContentView, kept across recreation through the saved state,
 * and used in onViewCreated to place the header, so createContentView must run first.
 */
package app.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbera.lib.R;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.game.holder.GameItemHorizontalHolder;
import app.listener.GameItemActionListener;
import app.ui.fragment.BaseFragment;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.PagedListPresenter;

/**
 * Base of the mods screens: a list of games (mods) under the screen's own action bar, each row
 * opening the game's detail page, with an optional header fragment above the list.
 */
public abstract class ModsBaseFragment<P extends PagedListPresenter, VB extends ViewBinding>
        extends RecycleLinearFragment<P, GameInfoAndTagBean, VB> {

    /**
     * Id of the header's container; 0 until one is generated, and it stays 0 when there is no
     * header.
     */
    private int headerContainerId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved id is reused, so the container gets the same id the child
        // fragment manager knew before.
        if (savedInstanceState != null) {
            headerContainerId = savedInstanceState.getInt("header_container_id", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("header_container_id", headerContainerId);
    }

    /**
     * The icon of the action bar's back button; 0 for none.
     */
    public int getNavigationIconRes() {
        return 0;
    }

    /**
     * The fragment shown above the list; null for none.
     */
    public BaseFragment getHeaderFragment() {
        return null;
    }

    @Override
    public int getActionBarLayoutId() {
        return R.layout.layout_mods_actionbar;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View content = super.createContentView(inflater, container);
        // With no header the list's own view is returned as is; getHeaderFragment is only checked
        // for null here, and onViewCreated asks for it again.
        if (getHeaderFragment() == null) {
            return content;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout header = new FrameLayout(inflater.getContext());
        if (headerContainerId == 0) {
            headerContainerId = View.generateViewId();
        }
        header.setId(headerContainerId);
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the list fill whatever height the header leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // The back button is set only when the action bar exists and the icon is not 0; a tap
        // finishes this fragment.
        if (this.actionBar != null && getNavigationIconRes() != 0) {
            this.actionBar.setNavigationIcon(getNavigationIconRes());
            this.actionBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
        }
        BaseFragment header = getHeaderFragment();
        if (header != null && headerContainerId != 0) {
            // Replace swaps out any header already in the container, such as one restored into the
            // same id, instead of stacking a second one.
            getChildFragmentManager().beginTransaction().replace(headerContainerId, header).commit();
        }
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        return R.layout.layout_download_horizontal_item;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int viewType) {
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(view, adapter);
        holder.setStatInfo(getPageName(), "mods", "list");
        holder.setItemCallback(new GameItemActionListener() {
            @Override
            public void onItemClicked(GameInfoAndTagBean bean) {
                // The game's numeric id is turned into the string the navigator takes.
                AppNavigator.openGameDetail(activity, String.valueOf(bean.getGame().id));
            }
        });
        return holder;
    }
}
