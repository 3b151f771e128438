package app.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven onClick body of LanguageItemClickListener.
public class LanguageItemClickInvoker extends AroundClosure {

    public LanguageItemClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is {listener, view, joinPoint}, in the order LanguageItemClickListener.onClick
        // packs it. args is not read.
        LanguageItemClickListener.onClickBody((LanguageItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
