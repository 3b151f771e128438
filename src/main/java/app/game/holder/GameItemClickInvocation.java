/*
 * Carries a game-row click's listener, view and join point through the around advice. When the
 * advice proceeds, run unpacks them in that order and calls notifyItemClicked.
 */
package app.game.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GameItemClickInvocation extends AroundClosure {
    public GameItemClickInvocation(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        GameItemClickListener.notifyItemClicked((GameItemClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
