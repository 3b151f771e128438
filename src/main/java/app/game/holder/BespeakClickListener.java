/*
 * Handles taps on a game row's pre-register button by routing each click through an AspectJ around
 * advice before choosing between booking and cancelling. onClick builds a per-click join point
 * from the static part made once at class load. It packs listener, view and join point into a
 * BespeakClickInvocation, and the advice's proceed lands in handleBespeakClick, which asks the
 * holder's bespeak callback to act on the captured position.
 */
package app.game.holder;

import android.view.View;

import app.aspect.AdManager;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BespeakClickListener implements View.OnClickListener {
    /**
     * Captured when the row is bound, so a click acts on that bean and position, not on whatever
     * the holder shows later.
     */
    public final GameInfoAndTagBean bean;
    private static JoinPoint.StaticPart joinPoint;
    public final GameItemHorizontalHolder holder;
    public final int position;

    static {
        initAspectPoint();
    }

    public BespeakClickListener(GameItemHorizontalHolder gameItemHorizontalHolder, GameInfoAndTagBean gameInfoAndTagBean, int i) {
        this.holder = gameItemHorizontalHolder;
        this.bean = gameInfoAndTagBean;
        this.position = i;
    }

    private static void initAspectPoint() {
        Factory factory = new Factory("GameItemHorizontalHolder.java", BespeakClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.game.GameItemHorizontalHolder$2", "android.view.View", "v", "", "void"), 105);
    }

    public static final void handleBespeakClick(BespeakClickListener bespeakClickListener, View view, JoinPoint joinPoint1) {
        // Status 2 is the one bindData labels as registered, so it cancels; any other status
        // books. bespeakInfo is read without a null check, and with no callback set the click does
        // nothing.
        if (bespeakClickListener.bean.bespeakInfo.myStatus == 2) {
            if (bespeakClickListener.holder.getBespeakCallback() != null) {
                bespeakClickListener.holder.getBespeakCallback().onCancelBespeak(bespeakClickListener.position);
            }
        } else if (bespeakClickListener.holder.getBespeakCallback() != null) {
            bespeakClickListener.holder.getBespeakCallback().onBespeak(bespeakClickListener.position);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint w = Factory.makeJP(joinPoint, this, this, view);
            // The click runs through the click aspect's around advice.
            AdManager.aspectOf().aroundClick(new BespeakClickInvocation(new Object[]{this, view, w}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
