package core.tk.archive.floating.main.aspect.encyclopedias;

import com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasGoodsLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed closure of the goods page's statistics event. state holds the layout and the join point.
 */
public class GoodsClosure extends AroundClosure {

    public GoodsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TkFloatingEncyclopediasGoodsLayout.showGoodsBody((TkFloatingEncyclopediasGoodsLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
