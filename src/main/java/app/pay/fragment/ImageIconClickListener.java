/*
 * Click listener for a feedback picture's remove button that runs each click as an AspectJ join
 * point. The static part is built once when the class loads. Each click makes a join point and
 * hands it, packed with the listener and the view, to AdManager's aroundClick. dispatchClick holds
 * the click's own body, which removes the picture through its icon.
 */
package app.pay.fragment;

import android.view.View;

import com.dalbera.plugin.user.widget.feedback.FeedbackImageIcon;

import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

/**
 * Remove-button handler of a feedback picture; onClick hands dispatchClick to AdManager, wrapped
 * in a join point.
 */
public class ImageIconClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    public final FeedbackImageIcon icon;

    static {
        Factory factory = new Factory("FeedbackImageIcon.java", ImageIconClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalbera.plugin.user.widget.feedback.FeedbackImageIcon$1", "android.view.View", "v", "", "void"), 1);
    }

    public ImageIconClickListener(FeedbackImageIcon icon) {
        this.icon = icon;
    }

    public static final void dispatchClick(ImageIconClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        listener.icon.remove();
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new ImageIconClickJoinPoint(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice throws, checked exceptions included, is rethrown unchanged,
            // since onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
