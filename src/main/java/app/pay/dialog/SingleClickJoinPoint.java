package app.pay.dialog;

import android.view.View;

public class SingleClickJoinPoint extends h1.a.c.b.a {

    public SingleClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Forwards the listener, view and join point, in that order, to dispatchClick.
        GooglePaySingleClickListener.dispatchClick(
                (GooglePaySingleClickListener) this.a_4[0],
                (View) this.a_4[1],
                (h1.a.b.c) this.a_4[2]);
        return null;
    }
}
