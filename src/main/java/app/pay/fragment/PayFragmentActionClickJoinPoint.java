package app.pay.fragment;

import android.view.View;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

public class PayFragmentActionClickJoinPoint extends h1.a.c.b.a {

    public PayFragmentActionClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Forwards the listener, view and join point, in that order, to the action dispatcher.
        GooglePayFragment.ActionClickListener.dispatchClick(
                (GooglePayFragment.ActionClickListener) this.a_4[0],
                (View) this.a_4[1],
                (h1.a.b.c) this.a_4[2]);
        return null;
    }
}
