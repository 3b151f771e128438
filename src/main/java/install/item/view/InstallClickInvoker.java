/*
 * Closure handed to the around advice for the no-reminder checkbox click: run unpacks the
 * listener, view and join point packed by SelectedStateListener.onClick and calls the real
 * handler.
 */
package install.item.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallClickInvoker extends AroundClosure {
   public InstallClickInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slot order must match the array built in SelectedStateListener.onClick: listener, view,
      // join point.
      Object[] state = this.state;
      Object listener = state[0];
      View view = (View)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      SelectedStateListener.handleSelectedClick((SelectedStateListener)listener, view, joinPoint);
      return null;
   }
}
