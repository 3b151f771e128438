/*
 * Binds an icon view and a name view under a LinearLayout root for one list item. The inflate
 * overloads chain from fewest to most arguments, supplying the module layout, a null parent and
 * attachToRoot true. The last overload passes the inflated view to bindView, so the fields are set
 * only after an inflate or bindView call.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.splits.R;
import com.dalbera.lib.widget.game.GameIconView;

/**
 * Binds fragment_apk_install_suc_item_layout from the com.dalbera.lib.splits resources; the root
 * must be a LinearLayout.
 */
public final class ApkInstallSucItemHolder extends ViewBinding {
	public LinearLayout root;
	public GameIconView iconView;
	public TextView nameView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public ApkInstallSucItemHolder bindView(View view1, View view2, int viewType) {
		// The first non-null of the two views becomes root; inflate passes the parent as the
		// fallback.
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.iconView = (GameIconView) this.root.findViewById(R.id.fragment_apk_install_suc_item_layout_icon);
		this.nameView = (TextView) this.root.findViewById(R.id.fragment_apk_install_suc_item_layout_name);
		return this;
	}

	@Override
	public ApkInstallSucItemHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_apk_install_suc_item_layout);
	}

	@Override
	public ApkInstallSucItemHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public ApkInstallSucItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public ApkInstallSucItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		// With a non-null parent and attachToRoot true, LayoutInflater returns the parent rather
		// than the layout's own root, so the parent is what bindView casts.
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
