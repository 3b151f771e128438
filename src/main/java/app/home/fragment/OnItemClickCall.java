/*
 * Closure for a banner click: run unpacks the five state slots filled in
 * HomeHeaderFragment.onItemClick, unboxes the position, calls handleItemClick and returns null.
 */
package app.home.fragment;

import android.view.View;

import com.dalbera.android.bean.ad.AdBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickCall extends AroundClosure {
    public OnItemClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] objs = state;
        HomeHeaderFragment.handleItemClick((HomeHeaderFragment) objs[0], (View) objs[1], Conversions.intValue(objs[2]),
                (AdBean) objs[3],
                (JoinPoint) objs[4]);
        return null;
    }
  
}
