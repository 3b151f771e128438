/*
 * Binds its close and confirm views to the base dialog's close and confirm handling and sets up
 * nothing else.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.PlainDialogBinding;

public class PlainDialog extends BaseDialog<PlainDialogBinding> {
  public PlainDialog(Context context) {
    super(context);
  }

  @Override
  public void onViewInit(View view) {
    bindCloseView(this.binding.closeView);
    bindConfirmView(this.binding.confirmView);
  }

}
