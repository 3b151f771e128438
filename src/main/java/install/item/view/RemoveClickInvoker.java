/*
 * Closure handed to the around advice for the confirm-dialog button: run unpacks the listener,
 * view and join point and calls RemoveClickListener.runRemove.
 */
package install.item.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveClickInvoker extends AroundClosure {
   public RemoveClickInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slots follow the array built in RemoveClickListener.onClick: listener, view, join point.
      Object[] state = this.state;
      Object listener = state[0];
      View view = (View)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      RemoveClickListener.runRemove((RemoveClickListener)listener, view, joinPoint);
      return null;
   }
}
