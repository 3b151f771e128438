/*
 * Binds an official comment item: an icon, a title, a time, a ReplyContentTextView body and a
 * translate FrameLayout under a CustomConstraintLayout root. It also holds two nested bindings,
 * one for a translate block and one for a reply-picture block. The inflate overloads fill in
 * fragment_comment_item_official, a null parent and attachToRoot true. bindView then casts the
 * root and resolves each view by id, overwriting every field on each call.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.android.widget.text.ReplyContentTextView;
import com.dalbera.lib.widget.custom.CustomConstraintLayout;

import net.playmods.joker.R;

public final class OfficialCommentHolder extends ViewBinding {
	public CustomConstraintLayout root;
	public ImageView iconView;
	public TextView titleView;
	public TextView timeView;
	public ReplyContentTextView contentView;
	/**
	 * Distinct from translateHolder: this field is the FrameLayout found by the _translate_layout
	 * id, while translateHolder wraps the view with id layout_comment_translate.
	 */
	public FrameLayout translateLayout;
	public CommentTranslateBinding translateHolder;
	public ReplyPictureBinding pictureHolder;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public OfficialCommentHolder bindView(View view1, View view2, int viewType) {
		// The root element must be a CustomConstraintLayout or a subclass, or this cast throws.
		this.root = (CustomConstraintLayout) (view1 != null ? view1 : view2);
		this.iconView = (ImageView) this.root.findViewById(R.id.fragment_comment_item_official_icon);
		this.titleView = (TextView) this.root.findViewById(R.id.fragment_comment_item_official_title);
		this.timeView = (TextView) this.root.findViewById(R.id.fragment_comment_item_official_time);
		this.contentView = (ReplyContentTextView) this.root.findViewById(R.id.fragment_comment_item_official_content);
		this.translateLayout = (FrameLayout) this.root.findViewById(R.id.fragment_comment_item_official_translate_layout);
		this.translateHolder = (CommentTranslateBinding) new CommentTranslateBinding().bind(this.root.findViewById(R.id.layout_comment_translate));
		// Each nested binding gets a new instance, so references kept from an earlier bind are not
		// updated.
		this.pictureHolder = (ReplyPictureBinding) new ReplyPictureBinding().bind(this.root.findViewById(R.id.fragment_reply_picture));
		return this;
	}

	@Override
	public OfficialCommentHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.fragment_comment_item_official);
	}

	@Override
	public OfficialCommentHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public OfficialCommentHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public OfficialCommentHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
