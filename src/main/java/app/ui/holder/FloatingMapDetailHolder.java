/*
 * Binds a detail panel from the tk module: a RatioImageView icon and a TextView name under a
 * LinearLayout root. Inflation defaults to tk_floating_map_detail with no parent. bindView
 * performs every cast and lookup, so reading the fields before binding gives null.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.archive.tk.R;
import com.dalbera.lib.widget.icon.RatioImageView;

public final class FloatingMapDetailHolder extends ViewBinding {
	public LinearLayout root;
	public RatioImageView iconView;
	public TextView nameView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public FloatingMapDetailHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		// The view at tk_floating_map_detail_icon must be a RatioImageView or a subclass; any
		// other view type there throws ClassCastException.
		this.iconView = (RatioImageView) this.root.findViewById(R.id.tk_floating_map_detail_icon);
		this.nameView = (TextView) this.root.findViewById(R.id.tk_floating_map_detail_name);
		return this;
	}

	@Override
	public FloatingMapDetailHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.tk_floating_map_detail);
	}

	@Override
	public FloatingMapDetailHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public FloatingMapDetailHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public FloatingMapDetailHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
