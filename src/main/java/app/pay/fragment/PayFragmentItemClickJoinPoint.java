package app.pay.fragment;

import android.view.View;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

public class PayFragmentItemClickJoinPoint extends h1.a.c.b.a {

    public PayFragmentItemClickJoinPoint(Object[] args) {
        super(args);
    }

    /**
     * Unlike the other join points, this declares Throwable, so checked exceptions can escape.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        // Forwards the listener, view and join point, in that order, to the item dispatcher.
        GooglePayFragment.ItemClickListener.dispatchClick(
                (GooglePayFragment.ItemClickListener) this.a_4[0],
                (View) this.a_4[1],
                (h1.a.b.c) this.a_4[2]);
        return null;
    }
}
