/*
 * Shared helpers used by the per-state item binders and the item's click listeners. bindSelection
 * shows the select icon only while edit mode is on and wires it to SelectIconClickListener.
 * showRemoveConfirm either removes at once or opens a confirm dialog; the dialog's checkbox stores
 * the no-reminder preference and its confirm button leads to removeOrUninstall. performRemove then
 * branches on the removable flag: removable apps go to the virtual app manager, and others have
 * any running or paused download cancelled before being uninstalled.
 */
package install.item.view;

import com.dalbera.plugin.virtual_space.ui.R;

import android.content.Context;
import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.bean.setting.UninstallSetting;
import com.sandbox.plugin.space.ui.dialog.ConfirmDialog;
import com.sandbox.plugin.space.ui.helper.app.AppUninstallHelper;
import com.sandbox.plugin.space.ui.helper.app.VirtualAppManager;
import app.util.DialogManager;
import app.play.vs.space.home.data.edit.EditModeManager;
import app.core.main.network.download.DownloadManager;

public abstract class InstallItemShowBase {
   public static void removeOrUninstall(Context context, AppInfo appInfo) {
      performRemove(context, appInfo);
   }

   /**
    * The select icon appears only in select mode.
    */
   public static void bindSelection(InstallItemViewHolder holder, AppInfo appInfo) {
      holder.selectIcon.setVisibility(EditModeManager.getInstance().isEditing() ? View.VISIBLE : View.GONE);
      holder.selectIcon.setImageResource(appInfo.selected ? R.drawable.icon_app_sel : R.drawable.icon_app_sel_nor);
      // A new listener is attached on every bind, so a recycled holder's icon toggles the AppInfo
      // it is showing now.
      holder.selectIcon.setOnClickListener(new SelectIconClickListener(appInfo));
   }

   public static void showRemoveConfirm(Context context, AppInfo appInfo) {
      // With the no-reminder flag set, the dialog is skipped entirely.
      if (UninstallSetting.getInstance() != null && UninstallSetting.getInstance().noReminder) {
         performRemove(context, appInfo);
      } else {
         UninstallSetting setting = UninstallSetting.getInstance();
         // Ask first unless the user chose not to be reminded again
         if (setting == null ? true : !setting.noReminder) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            int textRes;
            // Title and message both follow the removable flag, so a removable app gets the remove
            // wording and any other app gets the uninstall wording.
            if (appInfo.removable) {
               textRes = R.string.dlg_vs_app_remove_title;
            } else {
               textRes = R.string.dlg_vs_app_uninstall_title;
            }

            dialog.setTitle(textRes);
            if (appInfo.removable) {
               textRes = R.string.dlg_vs_app_remove_content;
            } else {
               textRes = R.string.dlg_vs_app_uninstall_content;
            }

            dialog.setMessage(textRes);
            // The checkbox listener writes the view's selected state into the no-reminder
            // preference on each click.
            dialog.setCheckBoxVisible(true);
            dialog.setOnCheckBoxClickListener(new SelectedStateListener());
            dialog.setOnConfirmListener(new RemoveClickListener(context, appInfo));
            DialogManager.getInstance().show(dialog);
         } else {
            performRemove(context, appInfo);
         }
      }

   }

   public static void setProgressVisible(InstallItemViewHolder holder, boolean visible) {
      if (visible) {
         holder.progressLayout.setVisibility(View.VISIBLE);
      } else {
         holder.progressLayout.setVisibility(View.GONE);
      }

   }

   private static void performRemove(Context context, AppInfo appInfo) {
      // Non-removable apps go through the uninstall helper; removable ones are only removed from
      // the virtual app manager.
      if (!appInfo.removable) {
         // The version code is narrowed to int for the download lookups. A download that is
         // running or paused is cancelled by package name before the uninstall starts.
         if (DownloadManager.getInstance().isDownloading(appInfo.packageName, (int) appInfo.versionCode) || DownloadManager.getInstance().isDownloadPaused(appInfo.packageName, (int) appInfo.versionCode)) {
            DownloadManager.getInstance().cancel(appInfo.packageName);
         }

         AppUninstallHelper.uninstall(context, appInfo.packageName);
      } else {
         VirtualAppManager.getInstance().removeApp(appInfo.packageName);
      }

   }
}
