/*
 * Binds a message-center screen with three CompoundTextView rows (system, comment reply, praise),
 * each paired with a SolidTextView count. The screen also has a horizontal block, a pull recycler
 * block and a test SolidTextView. bindView casts the root to LinearLayout, resolves the row views
 * by id, and wraps two subtrees in fresh HorizontalLayoutBinding and PullRecyclerBinding
 * instances. Inflation defaults to fragment_msg_center with a null parent.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbera.lib.widget.text.CompoundTextView;
import com.dalbera.lib.widget.text.SolidTextView;
import com.dalbera.plugin.user.R;

public final class MsgCenterHolder extends ViewBinding {
	public LinearLayout root;
	public CompoundTextView systemTv;
	public SolidTextView systemCount;
	public CompoundTextView commentReplyTv;
	public SolidTextView commentReplyCount;
	public CompoundTextView praiseTv;
	public SolidTextView praiseCount;
	/**
	 * Nested binding over the layout_horizontal_10 subtree, which is recreated each time bindView
	 * runs.
	 */
	public HorizontalLayoutBinding horizontalHolder;
	public PullRecyclerBinding pullRecycler;
	public SolidTextView testView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public MsgCenterHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.systemTv = (CompoundTextView) this.root.findViewById(R.id.fragment_msg_center_system_tv);
		this.systemCount = (SolidTextView) this.root.findViewById(R.id.fragment_msg_center_system_count);
		this.commentReplyTv = (CompoundTextView) this.root.findViewById(R.id.fragment_msg_center_comment_reply_tv);
		this.commentReplyCount = (SolidTextView) this.root.findViewById(R.id.fragment_msg_center_comment_reply_count);
		this.praiseTv = (CompoundTextView) this.root.findViewById(R.id.fragment_msg_center_user_praise_tv);
		this.praiseCount = (SolidTextView) this.root.findViewById(R.id.fragment_msg_center_user_praise_count);
		// Both nested bindings take whatever findViewById returns, including null when the id is
		// absent from the bound layout.
		this.horizontalHolder = (HorizontalLayoutBinding) new HorizontalLayoutBinding().bind(this.root.findViewById(R.id.layout_horizontal_10));
		this.pullRecycler = (PullRecyclerBinding) new PullRecyclerBinding().bind(this.root.findViewById(R.id.layout_recycleview_pull));
		// Each lookup reads only root, so the order of these lookups carries no dependency between
		// them.
		this.testView = (SolidTextView) this.root.findViewById(R.id.fragment_msg_center_test);
		return this;
	}

	@Override
	public MsgCenterHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_msg_center);
	}

	@Override
	public MsgCenterHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public MsgCenterHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public MsgCenterHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
