package core.tk.archive.floating.main.aspect.archive;

import android.view.View;

import com.garnorio.tools.tk.floating.widget.archive.UploadClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed closure of the archive upload button. state holds the listener, the view and the join point.
 */
public class UploadClickClosure extends AroundClosure {

    public UploadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UploadClickListener.onClickBody((UploadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
