/*
 * Binds an item queued for uninstall. The selection icon and action button are hidden, and the
 * progress bar and status text are shown with the wait-for-uninstall string. Unlike the
 * wait-install state, the progress layout is made visible.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;

import com.sandbox.plugin.space.ui.bean.AppInfo;

public class WaitUninstallStateBinder extends InstallItemShowBase {
   public static void bindWaitUninstall(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.progressBar.setShowBtn(true);
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(R.string.playmods_250_text_vs_wait_for_uninstall);
      setProgressVisible(holder, true);
   }
}
