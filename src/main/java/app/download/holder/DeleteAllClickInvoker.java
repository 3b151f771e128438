/*
 * Closure that the click aspect proceeds through for the delete-all button: run ignores its
 * argument and unpacks the listener, view and join point from state to run dispatchDeleteAll.
 */
package app.download.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteAllClickInvoker extends AroundClosure {

    public DeleteAllClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        TitleDeleteAllClickListener.dispatchDeleteAll((TitleDeleteAllClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
