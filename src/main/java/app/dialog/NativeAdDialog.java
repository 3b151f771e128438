/*
 * Dialog that hosts a caller-supplied ad view above a close view that dismisses it through
 * NativeAdCloseClickListener, and offers the ShowableDialog show, dismiss-callback and tag hooks.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.dialog2.BaseDialog;
import app.helper.queue.DismissCallback;
import app.helper.queue.ShowableDialog;
import app.ui.holder.NativeAdBinding;

public class NativeAdDialog extends BaseDialog<NativeAdBinding> implements ShowableDialog {
  public NativeAdDialog(Context context) {
    super(context);
  }

  private View view;

  /**
   * Call before the view is initialised; the view must not already have a parent, as
   * ViewGroup.addView throws for such a child.
   */
  public NativeAdDialog setView(View view) {
    this.view = view;
    return this;
  }

  @Override
  public void show(Activity activity) {
    this.showIn(activity);
  }

  @Override
  public void setDismissCallback(final DismissCallback callback) {
    this.setOnDismissListener(new OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        callback.onDismiss();
      }
    });
  }

  @Override
  public String getTag() {
    return NativeAdDialog.class.getSimpleName();
  }

  @Override
  public void onViewInit(View view) {
    // Without a view the container stays empty.
    if (this.view != null) {
      this.binding.adContainer.addView(this.view);
    }
    this.binding.closeView.setOnClickListener(new NativeAdCloseClickListener(this));
    this.setCloseButtonVisible(false);
  }

}
