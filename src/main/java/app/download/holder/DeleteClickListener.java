/*
 * Click handler for a finished download's delete button that sends each click through the
 * AdManager aspect's aroundClick advice instead of acting directly. onClick packs itself, the view
 * and a join point into a ViewActionTask, in the same three-element order the invoker classes use.
 * dispatchDelete holds the click's actual effect, which is opening the holder's delete dialog.
 */
package app.download.holder;

import app.aspect.AdManager;
import app.view.action.ViewActionTask;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused by every click to make that click's join
     * point.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    public final DownloadSuccessHolder holder;

    public DeleteClickListener(DownloadSuccessHolder holder) {
        this.holder = holder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("GameDownloadItemSuccessHolder.java", DeleteClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.manager.GameDownloadItemSuccessHolder$1", "android.view.View", "v", "", "void"), 61);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the aspect's around advice.
        try {
            AdManager.aspectOf().aroundClick(new ViewActionTask(new Object[]{this, v, Factory.makeJP(staticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void dispatchDelete(DeleteClickListener deleteClickListener, View view_, JoinPoint joinPoint) {
        deleteClickListener.holder.showDeleteDialog(view_);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw sneakyThrow(...); the unchecked,
        // erased cast lets checked throwables leave onClick undeclared.
        throw (T) thrown;
    }
}
