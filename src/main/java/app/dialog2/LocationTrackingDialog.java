/*
 * A full-screen dialog whose window takes neither focus nor touches, so input reaches whatever
 * lies beneath it. Once its view is set up, it checks the screen position of its content view
 * every 300 ms while it is showing. It reports each vertical shift to ScrollHelper along with the
 * host context.
 */
package app.dialog2;

import base.helper.ScrollHelper;
import app.utils.ViewUtils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.ui.holder.FullscreenDialogBinding;

import com.dalbera.lib.R;

public class LocationTrackingDialog extends BaseDialog<FullscreenDialogBinding> {


    private static final String tag = LocationTrackingDialog.class.getSimpleName();


    /**
     * Only this constructor makes the dialog non-cancelable; the themed constructor leaves
     * cancelable as BaseDialog sets it.
     */
    public LocationTrackingDialog(Context context) {
        this(context, R.style.style_Dialog_Fullscreen);
        this.cancelable = false;
        this.setCanceledOnTouchOutside(false);
    }

    public LocationTrackingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The content view's last sampled screen y, where 0 means no sample has been taken yet.
     */
    private int lastY = 0;

    // 每 300ms 检查一次内容视图在屏幕上的位置，位置变化时通知偏移
    public void trackPosition() {
        ViewUtils.postDelayed(this.context, new Runnable() {
            @Override
            public void run() {
                int[] outLoc = new int[2];
                binding.contentView.getLocationOnScreen(outLoc);
                int y = outLoc[1];
                // A sampled y of exactly 0 looks the same as the unset state, so it is stored
                // without any offset being reported.
                if (lastY == 0) {
                    lastY = y;
                } else if (lastY != y) {
                    // When the view moved down, a zero offset is reported with false; when it
                    // moved up, the shift is doubled and reported with true. For example, a move
                    // from 800 to 500 reports true with 600.
                    if (lastY < y) {
                        ScrollHelper.getInstance().onOffsetChanged(
                                hostContext, false, 0
                        );
                    } else {
                        ScrollHelper.getInstance().onOffsetChanged(
                                hostContext, true, (lastY - y) * 2
                        );
                    }
                }
                lastY = y;
                // Reschedules itself while the dialog shows; dismissing it ends the chain.
                if (isShowing()) {
                    trackPosition();
                }
            }
        }, 300);
    }

    @Override
    public void onViewInit(View view) {
        // Both flags make the window pass touches through and keep the keyboard focus elsewhere,
        // so tracking starts while the dialog only watches the layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        trackPosition();
    }
}
