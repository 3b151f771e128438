/*
 * Binds the logged-in archive tab: a floating login root holding two tab strips, an upload section
 * and a download list. bind resolves the root first and then finds each child inside it. The
 * upload and download subtrees go to their own helper binders, so one bind call wires the whole
 * tree. The inflate overloads only supply defaults before calling bind with type 0.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveLoginLayout;
import com.dalbera.archive.tk.R;
import com.dalbera.archive.widget.TabLayout;

public final class ArchiveLoginTabHolder extends ViewBinding {
    public TkFloatingArchiveLoginLayout loginRoot;
    public TabLayout loginTabs;
    public TabLayout contentTabs;

    public UploadLayoutHelper uploadHelper;
    public DownRecycleHelper downHelper;

    @Override
    public ArchiveLoginTabHolder bind(View newView, View container, int type) {
        loginRoot = (TkFloatingArchiveLoginLayout) (newView != null ? newView : container);
        loginTabs = (TabLayout) loginRoot.findViewById(R.id.tk_floating_main_tab_archive_login_tab);
        contentTabs = (TabLayout) loginRoot.findViewById(R.id.tk_floating_main_tab_archive_login_content);
        // Each helper gets a new instance and binds the subtree found under its id; the cast
        // assumes that helper's bind returns the same helper type.
        uploadHelper = (UploadLayoutHelper) new UploadLayoutHelper().bind(loginRoot.findViewById(R.id.tk_floating_main_tab_archive_user_upload_layout));
        downHelper = (DownRecycleHelper) new DownRecycleHelper().bind(loginRoot.findViewById(R.id.tk_floating_main_tab_archive_user_down_recycle));
        return this;
    }

    @Override
    public ArchiveLoginTabHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.tk_floating_main_tab_archive_login);
    }

    @Override
    public ArchiveLoginTabHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public ArchiveLoginTabHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public ArchiveLoginTabHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        // With a non-null container and attachToRoot true, LayoutInflater returns the container,
        // so bind then treats the container as the root.
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return loginRoot;
    }

    @Override
    public int getType() {
        return 1;
    }
}
