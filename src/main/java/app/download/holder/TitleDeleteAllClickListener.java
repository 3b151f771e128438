/*
 * Click handler for the header's delete-all button. onClick wraps itself, the view and a join
 * point into a DeleteAllClickInvoker and hands it to the AdManager aspect's aroundClick. When the
 * advice proceeds, the invoker calls dispatchDeleteAll, which forwards to the holder's
 * TitleActionListener.
 */
package app.download.holder;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TitleDeleteAllClickListener implements View.OnClickListener {

    /**
     * Created once per class in the static initializer; each click builds its join point from it.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    public final DownloadTitleHolder holder;

    public TitleDeleteAllClickListener(DownloadTitleHolder holder) {
        this.holder = holder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("GameDownloadItemTitleHolder.java", TitleDeleteAllClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.manager.GameDownloadItemTitleHolder$2", "android.view.View", "v", "", "void"), 37);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the aspect's around advice.
        try {
            AdManager.aspectOf().aroundClick(new DeleteAllClickInvoker(new Object[]{
                this, v, Factory.makeJP(staticPart, this, this, v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void dispatchDeleteAll(TitleDeleteAllClickListener titleDeleteAllClickListener, View view_, JoinPoint joinPoint) {
        // With no listener set yet, the click is dropped.
        if (DownloadTitleHolder.getListener(titleDeleteAllClickListener.holder) == null) {
            return;
        }
        DownloadTitleHolder.getListener(titleDeleteAllClickListener.holder).deleteAll();
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw; the erased cast passes
        // checked throwables through onClick unchanged.
        throw (T) thrown;
    }
}
