/*
 * Shows an install notice whose close button uses the base close handling and whose confirm
 * button, labelled from the application-wide string resources, uses the base confirm handling.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.InstallNoticeBinding;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class InstallNoticeDialog extends BaseDialog<InstallNoticeBinding> {
  private Context context;

  public InstallNoticeDialog(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onViewInit(View view) {
    bindCloseView(binding.buttonLayout.closeButton);
    binding.buttonLayout.confirmButton.setText(LibApplication.instance.getString(R.string.playmods_240_text_install_notice_btn_sure));
    bindConfirmView(binding.buttonLayout.confirmButton);
  }
}
