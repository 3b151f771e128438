/*
 * Opens the app's picture selector when a feedback image slot is tapped, after the click passes
 * through AdManager's around-click advice. openImagePicker gives the selector the presenter's
 * current image paths and the number 5. The picked paths come back through a PictureCallback that
 * posts them to the fragment's main thread before storing them in the FeedbackPresenter. The
 * listener reaches the fragment's activity and presenter only through PayFeedbackFragment's static
 * accessors.
 */
package app.pay.fragment;

import android.view.View;

import com.dalbera.lib.app.LibApplication;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;

import pay.order.FeedbackPresenter;
import app.aspect.AdManager;
import common.base.core.callback.PictureCallback;

public class AddImageClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    public final PayFeedbackFragment fragment;

    static {
        Factory factory = new Factory(
                "PayFeedbackFragment.java", AddImageClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalbera.plugin.lib.pay.fragment.PayFeedbackFragment$2", "android.view.View", "v", "", "void"), 46);
    }

    public AddImageClickListener(PayFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    public static final void openImagePicker(AddImageClickListener listener,
                                             View v,
                                             org.aspectj.lang.JoinPoint joinPoint) {
        // Both casts require the fragment's presenter to be a FeedbackPresenter, or a
        // ClassCastException is thrown.
        LibApplication.instance.openPictureSelector(PayFeedbackFragment.getActivity(listener.fragment), ((FeedbackPresenter) PayFeedbackFragment.getPresenterForClick(listener.fragment)).getImagePaths(), 5, new PictureCallback() {
            @Override
            public void onImagesPicked(List<String> paths) {
                // The paths are stored by a Runnable posted to the fragment's main thread, not
                // inside the callback itself.
                listener.fragment.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ((FeedbackPresenter)PayFeedbackFragment.getPresenterForImage(listener.fragment)).setImagePaths(paths);
                    }
                });
            }
        });
    }

    /**
     * Each click builds a new join point from the shared static part, and openImagePicker runs
     * only when the advice runs the AddImageClickJoinPoint closure.
     */
    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 openImagePicker
            org.aspectj.lang.JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new AddImageClickJoinPoint(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast unchecked, so checked Throwables from the advice leave onClick
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
