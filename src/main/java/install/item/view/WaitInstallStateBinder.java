/*
 * Binds an item queued for installation. The selection icon and action button are hidden, the
 * progress bar is shown, the status text reads the wait-for-install string, and the progress
 * layout stays hidden.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;

import com.sandbox.plugin.space.ui.bean.AppInfo;

public class WaitInstallStateBinder extends InstallItemShowBase {
   private static final String TAG = "i";

   public static void bindWaitInstall(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(R.string.playmods_250_text_vs_wait_for_install);
      holder.progressBar.setShowBtn(true);
      setProgressVisible(holder, false);
   }
}
