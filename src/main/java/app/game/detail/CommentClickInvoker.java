/*
 * Closure built by CommentLanguageClickListener.onClick; run casts state slots 0 to 2 back to that
 * listener, the clicked view and the join point, then opens the language dialog.
 */
package app.game.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentClickInvoker extends AroundClosure {
    public CommentClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentLanguageClickListener.showLanguageDialog((CommentLanguageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
