/*
 * Continues a SelectVsItemClickListener click after advice. Run ignores its parameter, rebuilds
 * the call from the state captured at construction and returns null.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectVsItemClickCall extends AroundClosure {
    public SelectVsItemClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectVsItemClickListener.onSelectVSItemClick_aroundBody0((SelectVsItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
