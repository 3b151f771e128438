/*
 * Binds the views of a dialog with an icon, a content text, a special-notice text and three rows
 * (storage, floating, notice), each a RelativeLayout with its own ImageView, plus an embedded
 * two-button section. bindView casts the root to LinearLayout and looks up every child by id under
 * it. It then wraps the subtree with id dlg_vs_two_btn in a new TwoButtonDialogHolder. The inflate
 * overloads default, in turn, to the dlg_vs_check_notice_and_storage_permission layout, a null
 * parent and attachToRoot true before calling bindView.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;

public final class CheckNoticeStorageDialogHolder extends ViewBinding {
	public LinearLayout root;
	public ImageView iconView;
	public TextView contentView;
	public TextView specNoticeView;
	public RelativeLayout storageLayout;
	public ImageView externalStorageIcon;
	public RelativeLayout floatingLayout;
	public ImageView floatingIcon;
	public RelativeLayout noticeLayout;
	public ImageView noticeIcon;
	/**
	 * Built fresh on each bindView call, so a second bind replaces this nested binding rather than
	 * reusing the old one.
	 */
	public TwoButtonDialogHolder twoBtnHolder;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public CheckNoticeStorageDialogHolder bindView(View view1, View view2, int viewType) {
		this.root = (LinearLayout) (view1 != null ? view1 : view2);
		this.iconView = (ImageView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_icon);
		this.contentView = (TextView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_content);
		this.specNoticeView = (TextView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_spec_notice);
		this.storageLayout = (RelativeLayout) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_storage_layout);
		this.externalStorageIcon = (ImageView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_external_storage);
		this.floatingLayout = (RelativeLayout) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_floating_layout);
		this.floatingIcon = (ImageView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_floating);
		this.noticeLayout = (RelativeLayout) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_notice_layout);
		this.noticeIcon = (ImageView) this.root.findViewById(R.id.dlg_vs_check_notice_and_storage_permission_notice);
		// findViewById yields null when the layout lacks dlg_vs_two_btn, and that null is what
		// bind receives.
		this.twoBtnHolder = (TwoButtonDialogHolder) new TwoButtonDialogHolder().bind(this.root.findViewById(R.id.dlg_vs_two_btn));
		return this;
	}

	@Override
	public CheckNoticeStorageDialogHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.dlg_vs_check_notice_and_storage_permission);
	}

	@Override
	public CheckNoticeStorageDialogHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public CheckNoticeStorageDialogHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public CheckNoticeStorageDialogHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		// Passes 0 as viewType; bindView never reads that argument.
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
