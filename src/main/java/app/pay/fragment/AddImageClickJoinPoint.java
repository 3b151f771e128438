package app.pay.fragment;

import android.view.View;

public class AddImageClickJoinPoint extends h1.a.c.b.a {

    public AddImageClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Forwards the listener, view and join point, in that order, to openImagePicker.
        AddImageClickListener.openImagePicker(
                (AddImageClickListener) this.a_4[0],
                (View) this.a_4[1],
                (h1.a.b.c) this.a_4[2]);
        return null;
    }
}
