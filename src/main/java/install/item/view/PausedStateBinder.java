/*
 * Binds an item whose download is paused. The selection icon follows edit mode, the progress bar
 * stays on screen while the progress layout is hidden, the action button is hidden, and the status
 * text shows the pause string.
 */
package install.item.view;

import android.view.View;

import app.ui.holder.InstallItemViewHolder;

import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import com.sandbox.plugin.space.ui.bean.AppInfo;

public class PausedStateBinder extends InstallItemShowBase {
   public static void bindPaused(InstallItemViewHolder holder, AppInfo appInfo) {
      // No byte counts are read here, so the bar keeps whatever max and progress it was last
      // given.
      setProgressVisible(holder, false);
      bindSelection(holder, appInfo);
      holder.actionButton.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(UIApp.getInstance().getResources().getString(R.string.playmods_250_text_vs_pause));
   }
}
