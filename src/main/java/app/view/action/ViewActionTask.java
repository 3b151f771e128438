package app.view.action;

import android.view.View;

import app.download.holder.DeleteClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the original method body.
public class ViewActionTask extends AroundClosure {
    public ViewActionTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Captured state must stay ordered listener, view, join point, or these casts throw
        // ClassCastException.
        DeleteClickListener.dispatchDelete((DeleteClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
