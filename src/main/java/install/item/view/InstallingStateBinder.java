/*
 * Binds an item during installation, choosing the status text and progress style from the AppInfo
 * status. Start and check statuses show the checking text. OBB copying shows a byte-based
 * percentage when the total is known. Data copying and unzipping share the unzipping text, and any
 * other status falls back to the installing text. The select icon and action button are hidden in
 * every case.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.helper.installer.InstallHelper;

public class InstallingStateBinder extends InstallItemShowBase {
   private static final String TAG = "h";

   public static void bindInstalling(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.statusText.setVisibility(View.VISIBLE);
      holder.progressBar.setText("");
      // Order of tests: start and check first, then copy-OBB, copy-data and unzip, with every
      // other status landing in the installing branch.
      if (!InstallHelper.STATUS_START.equals(appInfo.status) && !InstallHelper.STATUS_CHECK.equals(appInfo.status)) {
         if (InstallHelper.STATUS_COPY_OBB.equals(appInfo.status)) {
            // Max and progress are set before the zero check, so a zero total leaves the bar with
            // a max of 0. Both are divided by 10 to fit the int setters.
            holder.progressBar.setMax((int)(appInfo.total / 10L));
            holder.progressBar.setProgress((int)(appInfo.progress / 10L));
            if (appInfo.total == 0L) {
               setProgressVisible(holder, true);
               holder.progressBar.setShowBtn(true);
               holder.statusText.setText(UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_unziping));
            } else {
               setProgressVisible(holder, false);
               holder.progressBar.setShowBtn(false);
               // The enclosing else ensures total is non-zero here; for example, progress 512 of
               // 2048 gives "25%" above the unzipping text.
               holder.statusText.setText(String.format("%d%%\n%s", appInfo.progress * 100L / appInfo.total, UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_unziping)));
            }
         } else if (InstallHelper.STATUS_COPY_DATA.equals(appInfo.status)) {
            holder.progressBar.setShowBtn(true);
            // This setText overload takes the resource id directly, while the OBB and installing
            // branches resolve the string through UIApp.
            holder.statusText.setText(R.string.playmods_250_text_vs_unziping);
            setProgressVisible(holder, true);
         } else if (InstallHelper.STATUS_UNZIP.equals(appInfo.status)) {
            holder.progressBar.setShowBtn(true);
            holder.statusText.setText(R.string.playmods_250_text_vs_unziping);
            setProgressVisible(holder, true);
         } else {
            holder.progressBar.setShowBtn(true);
            holder.statusText.setText(UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_installing));
            setProgressVisible(holder, true);
         }
      } else {
         setProgressVisible(holder, true);
         holder.progressBar.setShowBtn(true);
         holder.statusText.setText(R.string.playmods_250_text_vs_checking);
      }

   }
}
