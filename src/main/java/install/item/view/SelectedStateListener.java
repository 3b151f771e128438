/*
 * Listener for the no-reminder checkbox in the remove confirm dialog. Each click goes through the
 * aspect's aroundClick advice by way of InstallClickInvoker. handleSelectedClick then saves the
 * clicked view's selected state as the no-reminder preference, which showRemoveConfirm reads
 * before deciding whether to show the dialog again.
 */
package install.item.view;

import android.view.View;

import app.aspect.AdManager;
import com.sandbox.plugin.space.ui.helper.preference.UninstallPreferences;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectedStateListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPointField;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("VSInstallItemShowBase.java", SelectedStateListener.class);
      joinPointField = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.adapter.install.VSInstallItemShowBase$1", "android.view.View", "v", "", "void"), 49);
   }

   public final static void handleSelectedClick(SelectedStateListener listener, View view, JoinPoint joinPoint) {
      // The view's selected state at the moment of the click is stored as is, through the
      // preference editor with apply().
      boolean selected = view.isSelected();
      UninstallPreferences.getInstance().edit().setNoReminder(selected).apply();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   @Override
   public void onClick(View view) {
      try {
         // The click runs through the aspect's around advice
         JoinPoint joinPoint = Factory.makeJP(joinPointField, this, this, view);
         // The handler runs only when the around advice proceeds with this closure.
         AdManager.aspectOf().aroundClick(new InstallClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }
}
