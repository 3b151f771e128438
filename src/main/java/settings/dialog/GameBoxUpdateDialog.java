/*
 * Update prompt that shows the new version name, its change log and a download button, plus an
 * ignore button when the update is optional. setUpdateInfo must run before the view is set up,
 * because onViewInit reads updateInfo without a check. A forceUpdate of 1 makes the dialog
 * non-cancelable and hides the ignore button.
 */
package settings.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.GameBoxUpdateBinding;
import app.util.StringUtil;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.settings.bean.GameBoxUpdateBean;

/**
 * 功能：gamebox的更新弹窗
 */

public class GameBoxUpdateDialog extends BaseDialog<GameBoxUpdateBinding> {

    public GameBoxUpdateBean updateInfo;

    public GameBoxUpdateDialog(Context context) {
        super(context);
        // Starts out non-cancelable until setUpdateInfo decides otherwise.
        this.cancelable=false;
    }

    public void setUpdateInfo(GameBoxUpdateBean item) {
        this.updateInfo = item;
        this.setCancelable(item.forceUpdate != 1);
    }


    @Override
    public void onViewInit(View view) {
        // Only forceUpdate 1 blocks cancel, as in setUpdateInfo.
        this.setCancelable(updateInfo.forceUpdate!=1);
        binding.versionText.setText(StringUtil.format(updateInfo.versionName));
        binding.updateLogText.setText(updateInfo.updateLog);
        LibApplication application=LibApplication.instance;
        // The download button comes from the application object and is built from a download bean
        // derived from updateInfo.
        View itemView=application.createDownloadButton(context, layoutInflater, GameBoxUpdateBean.buildDownloadFileBeanByAppUpdateBean(updateInfo));
        binding.downloadLayout.addView(itemView);
        binding.ignoreButton.setVisibility(updateInfo.forceUpdate==1?View.GONE:View.VISIBLE);
        binding.ignoreButton.setOnClickListener(new IgnoreUpdateListener(this));
    }
}
