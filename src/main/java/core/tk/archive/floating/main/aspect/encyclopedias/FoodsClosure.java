package core.tk.archive.floating.main.aspect.encyclopedias;

import com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasFoodsLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed closure of the recipes page's statistics event. state holds the layout and the join point.
 */
public class FoodsClosure extends AroundClosure {

    public FoodsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TkFloatingEncyclopediasFoodsLayout.showFoodsBody((TkFloatingEncyclopediasFoodsLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
