/*
 * Click handler for the header's pause/resume button. onClick wraps itself, the view and a join
 * point into a TitleClickInvoker for the AdManager aspect's aroundClick. When the advice proceeds,
 * dispatchToggle chooses pause or resume from the download queue's current state.
 */
package app.download.holder;

import app.aspect.AdManager;
import app.core.main.network.download.DownloadQueue;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TitleToggleClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    public final DownloadTitleHolder holder;

    public TitleToggleClickListener(DownloadTitleHolder holder) {
        this.holder = holder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("GameDownloadItemTitleHolder.java", TitleToggleClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.manager.GameDownloadItemTitleHolder$1", "android.view.View", "v", "", "void"), 26);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the aspect's around advice.
        try {
            AdManager.aspectOf().aroundClick(new TitleClickInvoker(new Object[]{
                this, v, Factory.makeJP(staticPart, this, this, v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void dispatchToggle(TitleToggleClickListener titleToggleClickListener, View view_, JoinPoint joinPoint) throws NoSuchMethodException {
        // Without a listener the toggle does nothing.
        if (DownloadTitleHolder.getListener(titleToggleClickListener.holder) == null) {
            return;
        }
        // Uses the same queue test as DownloadTitleHolder.updateView does for the label: a running
        // queue means pauseAll, an idle one means resumeAll.
        if (DownloadQueue.getInstance().isDownloading()) {
            DownloadTitleHolder.getListener(titleToggleClickListener.holder).pauseAll();
        } else {
            DownloadTitleHolder.getListener(titleToggleClickListener.holder).resumeAll();
        }
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets onClick rethrow anything from the advice without declaring it, including checked
        // exceptions such as NoSuchMethodException.
        throw (T) thrown;
    }
}
