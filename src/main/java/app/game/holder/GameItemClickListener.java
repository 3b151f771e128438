/*
 * Handles taps on a horizontal game row's click area by passing them through the click aspect's
 * around advice, which proceeds into notifyItemClicked by way of a GameItemClickInvocation. The
 * static part describing the onClick execution is built once when the class loads; each click adds
 * a join point carrying the listener and view.
 */
package app.game.holder;

import android.view.View;

import app.aspect.AdManager;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GameItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    public final GameItemHorizontalHolder holder;

    static {
        initAspectPoint();
    }

    public GameItemClickListener(GameItemHorizontalHolder gameItemHorizontalHolder) {
        this.holder = gameItemHorizontalHolder;
    }

    private static void initAspectPoint() {
        Factory factory = new Factory("GameItemHorizontalHolder.java", GameItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.game.GameItemHorizontalHolder$1", "android.view.View", "v", "", "void"), 51);
    }

    public static final void notifyItemClicked(GameItemClickListener gameItemClickListener, View view, JoinPoint joinPoint1) {
        // Unlike the pre-register listener, the item is read from the holder at click time, so a
        // recycled row reports whatever it currently shows; with no bound item or no item callback
        // the click is dropped.
        GameInfoAndTagBean gameInfoAndTagBean = (GameInfoAndTagBean) GameItemHorizontalHolder.itemOf(gameItemClickListener.holder);
        if (gameInfoAndTagBean == null) {
            return;
        }
        if (gameItemClickListener.holder.getItemCallback() != null) {
            gameItemClickListener.holder.getItemCallback().onItemClicked(gameInfoAndTagBean);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint w = Factory.makeJP(joinPoint, this, this, view);
            // The click runs through the click aspect's around advice.
            AdManager.aspectOf().aroundClick(new GameItemClickInvocation(new Object[]{this, view, w}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundClick can throw any Throwable; rethrow lets checked ones leave onClick, which
            // declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
