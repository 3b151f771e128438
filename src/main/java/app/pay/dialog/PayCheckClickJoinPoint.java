package app.pay.dialog;

import android.view.View;

public class PayCheckClickJoinPoint extends h1.a.c.b.a {

    public PayCheckClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Forwards the listener, view and join point, in that order, to dispatchClick.
        PayCheckClickListener.dispatchClick(
                (PayCheckClickListener) this.a_4[0],
                (View) this.a_4[1],
                (h1.a.b.c) this.a_4[2]);
        return null;
    }
}
