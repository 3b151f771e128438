/*
 * Binds a single-button dialog whose whole layout is one SolidTextView, so root is the button
 * itself and there are no child lookups. The inflate overloads default to dlg_single_btn, a null
 * parent and attachToRoot true, then hand off to bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.text.SolidTextView;

public final class SingleBtnDialogHolder extends ViewBinding {
	public SolidTextView root;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public SingleBtnDialogHolder bindView(View view1, View view2, int viewType) {
		// With no children to find, binding only picks the first non-null view and casts it, so a
		// fallback view2 must itself be a SolidTextView.
		this.root = (SolidTextView) (view1 != null ? view1 : view2);
		return this;
	}

	@Override
	public SingleBtnDialogHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.dlg_single_btn);
	}

	@Override
	public SingleBtnDialogHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public SingleBtnDialogHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public SingleBtnDialogHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
