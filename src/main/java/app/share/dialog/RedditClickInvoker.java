/*
 * AspectJ around-closure: run ignores its args and passes the stored state (listener, View,
 * JoinPoint) to RedditClickListener.onClickAdvice, returning null.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RedditClickInvoker extends AroundClosure {
    public RedditClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RedditClickListener.onClickAdvice((RedditClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
