/*
 * Binds a list item for an app whose download is in progress. It shows the selection icon through
 * the shared base, hides the action button, and reads byte counts from the download manager's
 * record for the package. With a known total it fills the progress bar and puts a percentage in
 * front of the status text. With no record or a zero total it shows only the status string.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;
import com.dalbera.android.network.download.DownloadFileBean;

import com.sandbox.plugin.space.ui.bean.AppInfo;
import app.core.main.network.download.DownloadManager;

public class DownloadingStateBinder extends InstallItemShowBase {
   public static void bindDownloading(InstallItemViewHolder holder, AppInfo appInfo) {
      bindSelection(holder, appInfo);
      holder.actionButton.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.statusText.setVisibility(View.VISIBLE);
      // A missing record counts as zero bytes of zero total, which selects the branch without a
      // percentage.
      DownloadFileBean bean = DownloadManager.getInstance().getDownloadFileBean(appInfo.packageName);
      long total;
      if (bean == null) {
         total = 0L;
      } else {
         total = bean.totalBytes;
      }

      long current;
      if (bean == null) {
         current = 0L;
      } else {
         current = bean.getDownloadedSize();
      }

      // Testing total first keeps the percentage division below from running with a zero divisor.
      if (total == 0L) {
         holder.progressBar.setShowBtn(true);
         setProgressVisible(holder, true);
         holder.statusText.setText(UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_updated));
      } else {
         holder.progressBar.setShowBtn(false);
         // Both values are divided by 10 before the int cast, so totals up to about 21 GB still
         // fit in an int; for example, 3,000,000,000 bytes gives a max of 300,000,000.
         holder.progressBar.setMax((int)(total / 10L));
         holder.progressBar.setProgress((int)(current / 10L));
         setProgressVisible(holder, false);
         // The percentage is integer division; for example, 250 of 1000 bytes gives 25, shown as
         // "25%" on its own line above the status string.
         holder.statusText.setText(String.format("%d%%\n%s", current * 100L / total, UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_updated)));
      }

      holder.progressBar.setText("");
   }
}
