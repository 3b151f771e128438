package install.item.view;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;

import com.sandbox.plugin.space.ui.bean.AppInfo;

public class WaitUninstallStateBinder extends InstallItemShowBase {
   /**
    * A queued uninstall binds like a queued install, except that the progress layout is shown.
    */
   public static void bindWaitUninstall(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(8);
      holder.actionButton.setVisibility(8);
      holder.progressBar.setVisibility(0);
      holder.progressBar.setShowBtn(true);
      holder.statusText.setVisibility(0);
      holder.statusText.setText(R.string.playmods_250_text_vs_wait_for_uninstall);
      setProgressVisible(holder, true);
   }
}
