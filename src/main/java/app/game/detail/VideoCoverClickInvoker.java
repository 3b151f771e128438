/*
 * Carries a video cover tap from the listener nested in VideoFragmentTask into the click aspect;
 * run ignores its args and replays the call with the listener, view and join point saved in state.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.VideoFragmentTask.VideoCoverClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoCoverClickInvoker extends AroundClosure {
    public VideoCoverClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoCoverClickListener.onVideoCoverClick((VideoCoverClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
