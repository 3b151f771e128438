/*
 * Binds a download screen: a notice TextView, a recycler block wrapped in a nested
 * FragmentRecyclerBinding, and a FrameLayout ad container, all under a LinearLayout root. The
 * inflate overloads narrow down to fragment_game_down_layout with a null parent. bindView then
 * sets root first and resolves each child against it in turn.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.playmods.joker.R;

public final class GameDownHolder extends ViewBinding {
	public LinearLayout root;
	public TextView noticeView;
	public FragmentRecyclerBinding recyclerList;
	/**
	 * Lookup result for fragment_game_down_layout_ad_content; null when the layout has no such
	 * view.
	 */
	public FrameLayout adContainer;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public GameDownHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.noticeView = (TextView) this.root.findViewById(R.id.fragment_game_down_layout_notice);
		// Unlike the other ids here, this one comes from com.dalbera.video.R, so changing it there
		// changes what this lookup finds.
		this.recyclerList = (FragmentRecyclerBinding) new FragmentRecyclerBinding().bind(this.root.findViewById(com.dalbera.video.R.id.layout_recycleview));
		this.adContainer = (FrameLayout) this.root.findViewById(R.id.fragment_game_down_layout_ad_content);
		return this;
	}

	@Override
	public GameDownHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_game_down_layout);
	}

	@Override
	public GameDownHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public GameDownHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public GameDownHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		// When viewGroup is non-null and attachToRoot is true, LayoutInflater returns viewGroup
		// itself, so the LinearLayout cast in bindView applies to that parent.
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
