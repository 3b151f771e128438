/*
 * Shows a package-info permission notice whose whole area accepts and whose close control
 * dismisses. onFinishInflate hides it only when the user has dismissed it and PermissionHelper
 * says no permission is needed. Otherwise it attaches PackageInfoAcceptListener to the layout
 * itself and PackageInfoDismissListener to the close control. pendingResume is set on the accept
 * path through setPendingResume and is used up once by resumeIfPending.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.core.base.permission.PermissionHelper;
import app.ui.fragment.BaseFragment;
import app.util.ToastManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.plugin.virtual_space.ui.R;

public class PackageInfoNoticeLayout extends LinearLayout {

    private static final String SHOW_KEY = "isShow";
    private static final String UNINSTALL_NOTICE_KEY = "isUninstallNoticeShown";
    private View closeButton;
    /**
     * True between an accept click and the next resumeIfPending call. Reset to false when the
     * notice is hidden at inflation.
     */
    private boolean pendingResume;

    public PackageInfoNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static so the accept listener can set this private flag. It returns the value it stored.
     */
    public static boolean setPendingResume(PackageInfoNoticeLayout layout, boolean pendingResume) {
        layout.pendingResume = pendingResume;
        return pendingResume;
    }

    private boolean isShowEnabled() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int setValue = sharedPreferences.getInt(SHOW_KEY, 1);
        return setValue == 1;
    }

    private void showUninstallNoticeOnce() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 0 means the toast has not been shown yet. The key is set to 1 before the
        // toast, so it appears at most once while the stored preferences last.
        int setValue = sharedPreferences.getInt(UNINSTALL_NOTICE_KEY, 0);
        if(setValue == 0) {
            sharedPreferences.edit().putInt(UNINSTALL_NOTICE_KEY, 1).apply();
            ToastManager.getInstance().showToast(R.string.toast_apk_uninstall_notice);
        }

    }

    public void resumeIfPending(BaseFragment observer) {
        // The flag is cleared before onResume is called, so a second call does nothing and the
        // fragment's onResume runs at most once per accept click.
        if(pendingResume) {
            pendingResume = false;
            observer.onResume();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Example: isShow 0 with a permission still required keeps the notice visible. Only isShow
        // not equal to 1 combined with no permission required hides it.
        if((!isShowEnabled()) && (!PermissionHelper.isPermissionRequired())) {
            pendingResume = false;
            setVisibility(GONE);
            return;
        }
        setOnClickListener(new PackageInfoAcceptListener(this));
        closeButton = findViewById(R.id.layout_package_permission_close);
        closeButton.setOnClickListener(new PackageInfoDismissListener(this));
    }
}
