/*
 * Progress dialog whose bar and percentage text follow the values passed to updateProgress,
 * measured against a maximum set beforehand.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.dialog2.BaseDialog;
import app.ui.holder.ProgressDialogBinding;

public class ProgressDialog2 extends BaseDialog<ProgressDialogBinding> {

  private float maxProgress;//最大数

  public ProgressDialog2(Context context) {
    super(context);
  }

  /**
   * 设置最大进度值
   */
  public void setMaxProgress(float maxProgress) {
    this.maxProgress = maxProgress;
  }

  /**
   * 进度更新
   *
   * @param progress 已经完成数
   */
  public void updateProgress(float progress) {
    binding.progressBar.setProgress(progress);
    // Percentage is progress over the maximum with one decimal: 30 of 120 gives 25.0%.
    binding.progressText.setText(String.format("%.1f%%", progress * 100 / maxProgress));
  }


  @Override
  public void onViewInit(View view) {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    // The bar's maximum is copied only here, so setMaxProgress must come before the view is
    // initialised; later calls change only the percentage.
    binding.progressBar.setMax(maxProgress);
  }
}
