/*
 * Binds the virtual_space.ui module's fragment_vs_sdcard screen: a recycler block wrapped in a
 * nested FragmentRecyclerBinding and an install TextView under a LinearLayout root. The inflate
 * overloads default to that layout with a null parent and end in bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

public final class VsSdcardHolder extends ViewBinding {
	public LinearLayout root;
	public FragmentRecyclerBinding recyclerList;
	public TextView installBtn;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public VsSdcardHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		// Uses the layout_recycleview id from the virtual_space.ui module's R, so the layout must
		// carry that module's id for the nested binding to receive a non-null view.
		this.recyclerList = (FragmentRecyclerBinding) new FragmentRecyclerBinding().bind(this.root.findViewById(R.id.layout_recycleview));
		this.installBtn = (TextView) this.root.findViewById(R.id.fragment_vs_sdcard_install_btn);
		return this;
	}

	@Override
	public VsSdcardHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_vs_sdcard);
	}

	@Override
	public VsSdcardHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public VsSdcardHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public VsSdcardHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
