package core.tk.archive.floating.main.aspect.encyclopedias;

import com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasEggsLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed closure of the eggs page's statistics event. state holds the layout and the join point.
 */
public class EggsClosure extends AroundClosure {

    public EggsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TkFloatingEncyclopediasEggsLayout.showEggsBody((TkFloatingEncyclopediasEggsLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
