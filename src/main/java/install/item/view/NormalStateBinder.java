/*
 * Binds an item at rest, with no download or install running. The progress views are hidden and
 * cleared, and the action button and status text appear only when the update helper reports an
 * update for the package's version code.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.helper.update.UpdateHelper;

public class NormalStateBinder extends InstallItemShowBase {
   private static final String TAG = "e";

   public static void bindNormal(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.progressBar.setVisibility(View.GONE);
      holder.statusText.setText("");
      setProgressVisible(holder, false);
      // Packages for which UIApp.isGMSVending returns true get no select icon, action button or
      // status text.
      if (UIApp.getInstance().isGMSVending(appInfo.packageName)) {
         holder.selectIcon.setVisibility(View.GONE);
         holder.actionButton.setVisibility(View.GONE);
         holder.statusText.setVisibility(View.GONE);
      } else {
         bindSelection(holder, appInfo);
         boolean hasUpdate = UpdateHelper.getInstance().hasUpdate(appInfo.packageName, appInfo.versionCode);
         byte visible = 0;
         // 0 and 8 are the values of View.VISIBLE and View.GONE, so both the button and the status
         // text follow hasUpdate.
         byte visibility;
         if (hasUpdate) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         holder.actionButton.setVisibility(visibility);
         if (hasUpdate) {
            visibility = visible;
         } else {
            visibility = 8;
         }

         holder.statusText.setVisibility(visibility);
      }
   }
}
