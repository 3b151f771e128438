/*
 * Binds a comment's more-options menu: a LinearLayout root holding one report TextView. Calling
 * inflate with just an inflater falls through the overloads to dlg_comment_more_menu, a null
 * parent and attachToRoot true, and then to bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.playmods.joker.R;

public final class CommentMoreMenuHolder extends ViewBinding {
	public LinearLayout root;
	public TextView reportView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public CommentMoreMenuHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		// Null when the bound root has no dlg_comment_more_menu_report descendant, since
		// findViewById returns null rather than throwing.
		this.reportView = (TextView) this.root.findViewById(R.id.dlg_comment_more_menu_report);
		return this;
	}

	@Override
	public CommentMoreMenuHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.dlg_comment_more_menu);
	}

	@Override
	public CommentMoreMenuHolder inflate(LayoutInflater inflater, int layoutID) {
		// With a null parent, attachToRoot has no effect and the inflated root gets no layout
		// params from a parent.
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public CommentMoreMenuHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public CommentMoreMenuHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
