package install.item.view;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;

import com.sandbox.plugin.space.ui.bean.AppInfo;

public class WaitInstallStateBinder extends InstallItemShowBase {
   private static final String TAG = "i";

   /**
    * For a queued install, selection and action are hidden, the waiting text is shown, and the
    * progress layout is hidden.
    */
   public static void bindWaitInstall(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(8);
      holder.actionButton.setVisibility(8);
      holder.progressBar.setVisibility(0);
      holder.statusText.setVisibility(0);
      holder.statusText.setText(R.string.playmods_250_text_vs_wait_for_install);
      holder.progressBar.setShowBtn(true);
      setProgressVisible(holder, false);
   }
}
