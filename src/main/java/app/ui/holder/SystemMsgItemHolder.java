/*
 * Binds one system-message row: an icon, a name, a read-state icon, a time and a SolidTextView
 * body under a ConstraintLayout root. Calling inflate with only an inflater uses
 * fragment_system_msg_item_layout, a null parent and attachToRoot true. bindView then resolves all
 * five children against root, and the fields hold whatever the latest bindView found.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbera.lib.widget.text.SolidTextView;
import com.dalbera.plugin.user.R;

public final class SystemMsgItemHolder extends ViewBinding {
	public ConstraintLayout root;
	public ImageView iconView;
	public TextView nameView;
	/**
	 * Bound to the _is_read id; it is an ImageView separate from iconView.
	 */
	public ImageView readIcon;
	public TextView timeView;
	public SolidTextView contentView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public SystemMsgItemHolder bindView(View view1, View view2, int viewType) {
		this.root = (ConstraintLayout) (view1 != null ? view1 : view2);
		this.iconView = (ImageView) this.root.findViewById(R.id.fragment_system_msg_item_layout_icon);
		this.nameView = (TextView) this.root.findViewById(R.id.fragment_system_msg_item_layout_name);
		this.readIcon = (ImageView) this.root.findViewById(R.id.fragment_system_msg_item_layout_is_read);
		this.timeView = (TextView) this.root.findViewById(R.id.fragment_system_msg_item_layout_time);
		// The body view must be a SolidTextView or a subclass; any other type here throws
		// ClassCastException.
		this.contentView = (SolidTextView) this.root.findViewById(R.id.fragment_system_msg_item_layout_content);
		return this;
	}

	@Override
	public SystemMsgItemHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_system_msg_item_layout);
	}

	@Override
	public SystemMsgItemHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public SystemMsgItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public SystemMsgItemHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		// The 0 passed as viewType has no effect, because bindView never reads that argument.
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
