/*
 * Closure passed to the around advice for select-icon clicks: run unpacks the listener, view and
 * join point and calls SelectIconClickListener.toggleSelect.
 */
package install.item.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectIconClickInvoker extends AroundClosure {
   public SelectIconClickInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slot order must match the array built in SelectIconClickListener.onClick.
      Object[] state = this.state;
      Object listener = state[0];
      View view = (View)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      SelectIconClickListener.toggleSelect((SelectIconClickListener)listener, view, joinPoint);
      return null;
   }
}
