/*
 * Binds one goods entry of a list: an ImageView icon and a TextView name under a LinearLayout
 * root. The one-argument inflate picks tk_encyclopedias_goods_item. Each shorter overload forwards
 * with one more default until the four-argument form inflates and calls bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.archive.tk.R;

public final class EncyclopediaGoodsItemHolder extends ViewBinding {
	public LinearLayout root;
	public ImageView iconView;
	public TextView nameView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public EncyclopediaGoodsItemHolder bindView(View view1, View view2, int viewType) {
		// A root that is not a LinearLayout makes this cast throw before any child lookup runs.
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.iconView = (ImageView) this.root.findViewById(R.id.tk_encyclopedias_goods_item_icon);
		this.nameView = (TextView) this.root.findViewById(R.id.tk_encyclopedias_goods_item_name);
		return this;
	}

	@Override
	public EncyclopediaGoodsItemHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.tk_encyclopedias_goods_item);
	}

	@Override
	public EncyclopediaGoodsItemHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public EncyclopediaGoodsItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public EncyclopediaGoodsItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		// The viewGroup given here doubles as bindView's fallback view, which is used only if
		// inflation returned null.
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
