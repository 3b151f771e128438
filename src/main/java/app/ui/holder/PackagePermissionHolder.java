/*
 * Binds a package-permission notice: a PackageInfoNoticeLayout root holding a content TextView and
 * a close ImageView. The inflate chain defaults to layout_vs_package_permission with a null
 * parent. It ends in bindView, which sets root before the two lookups that depend on it.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.widget.notice.PackageInfoNoticeLayout;

public final class PackagePermissionHolder extends ViewBinding {
	public PackageInfoNoticeLayout root;
	public TextView contentView;
	public ImageView closeView;
	@Override
	public View getView() {
		return this.root;
	}

	@Override
	public PackagePermissionHolder bindView(View view1, View view2, int viewType) {
		// Throws ClassCastException unless the chosen view is a PackageInfoNoticeLayout, so any
		// replacement layout must keep that root type.
		this.root = (PackageInfoNoticeLayout) (view1 != null ? view1 : view2);
		this.contentView = (TextView) this.root.findViewById(R.id.layout_package_permission_content);
		// Null if layout_package_permission_close is missing from the bound tree.
		this.closeView = (ImageView) this.root.findViewById(R.id.layout_package_permission_close);
		return this;
	}

	@Override
	public PackagePermissionHolder inflate(LayoutInflater inflater) {
		return this.inflate(inflater, R.layout.layout_vs_package_permission);
	}

	@Override
	public PackagePermissionHolder inflate(LayoutInflater inflater, int layoutID) {
		return this.inflate(inflater, layoutID, null);
	}

	@Override
	public PackagePermissionHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup parent) {
		return this.inflate(inflater, layoutID, parent, true);
	}

	@Override
	public PackagePermissionHolder inflate(LayoutInflater inflater, int layoutID, ViewGroup viewGroup, boolean attachToRoot) {
		return this.bindView(inflater.inflate(layoutID, viewGroup, attachToRoot), viewGroup, 0);
	}

	@Override
	public int getViewType() {
		return 1;
	}

}
