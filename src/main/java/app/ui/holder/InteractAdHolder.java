/*
 * Binds an interactive ad block: a ConstraintLayout root holding a single ImageView. Each shorter
 * inflate overload forwards with a default (layout_interact_ad, a null parent, attachToRoot true)
 * until the last one calls bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.playmods.joker.R;

public final class InteractAdHolder extends ViewBinding {
	public ConstraintLayout root;
	public ImageView adImageView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public InteractAdHolder bindView(View view1, View view2, int viewType) {
		// The layout's root element must be an androidx ConstraintLayout or a subclass, or this
		// cast throws.
		this.root = (ConstraintLayout) (view1 != null ? view1 : view2);
		// Looked up by rcfi_interact_ad; stays null if the root has no such descendant.
		this.adImageView = (ImageView) this.root.findViewById(R.id.rcfi_interact_ad);
		return this;
	}

	@Override
	public InteractAdHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.layout_interact_ad);
	}

	@Override
	public InteractAdHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public InteractAdHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public InteractAdHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
