/*
 * Posts a SelectVSItemEvent on the default EventBus when the select-VS row is clicked, after
 * AdManager's around advice proceeds. Class loading sets the shared static part. Each onClick
 * builds a join point holding this listener and the view, closes over them, and passes the result
 * to aroundClick.
 */
package app.main.manager;

import android.view.View;

import com.dalbera.android.bean.event.SelectVSItemEvent;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class SelectVsItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public SelectVsItemClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", SelectVsItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$16", "android.view.View", "v",
                "", "void"), 289);
    }

    public static final void onSelectVSItemClick_aroundBody0(SelectVsItemClickListener listener, View view, JoinPoint joinPoint) {
        // A new event object is posted for each click; which subscribers receive it, and on which
        // thread, depends on their EventBus registration, not on this listener.
        EventBus.getDefault().post(new SelectVSItemEvent());
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new SelectVsItemClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice are rethrown unchanged, since onClick declares no checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
