/*
 * Binds a picture section whose FrameLayout root contains one recycler block, which is wrapped in
 * a nested FragmentRecyclerBinding. The inflate chain defaults to
 * fragment_game_detail_info_picture, a null parent and attachToRoot true. It ends in bindView,
 * which sets root and then builds the nested binding over the child found by id.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalbera.video.R;

/**
 * The layout comes from net.playmods.joker.R but the recycler id from com.dalbera.video.R, so the
 * layout must contain a view carrying that module's layout_recycleview id.
 */
public final class GameDetailPictureHolder extends ViewBinding {
	public FrameLayout root;
	public FragmentRecyclerBinding recyclerList;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public GameDetailPictureHolder bindView(View view1, View view2, int viewType) {
		this.root = (FrameLayout) (view1 != null ? view1 : view2);
		// A new nested binding is created on every bindView call; if the id is missing, bind
		// receives null.
		this.recyclerList = (FragmentRecyclerBinding) new FragmentRecyclerBinding().bind(this.root.findViewById(R.id.layout_recycleview));
		return this;
	}

	@Override
	public GameDetailPictureHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, net.playmods.joker.R.layout.fragment_game_detail_info_picture);
	}

	@Override
	public GameDetailPictureHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public GameDetailPictureHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public GameDetailPictureHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
