/*
 * Confirm-button listener for the remove dialog. onClick builds an AspectJ join point from the
 * static part prepared when the class loads. It wraps itself, the view and that join point in a
 * RemoveClickInvoker and passes the result to the aspect's aroundClick advice. The removal itself
 * happens in runRemove when the closure runs.
 */
package install.item.view;

import android.content.Context;
import android.view.View;

import app.aspect.AdManager;
import com.sandbox.plugin.space.ui.bean.AppInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RemoveClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPointField;
   public final Context context;
   public final AppInfo appInfo;

   static {
      // The static part must exist before any onClick builds a join point from it.
      initJoinPoints();
   }

   public RemoveClickListener(Context context, AppInfo appInfo) {
      this.context = context;
      this.appInfo = appInfo;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("VSInstallItemShowBase.java", RemoveClickListener.class);
      joinPointField = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.adapter.install.VSInstallItemShowBase$2", "android.view.View", "v", "", "void"), 56);
   }

   public final static void runRemove(RemoveClickListener listener, View view, JoinPoint joinPoint) {
      // The view and join point are unused here; removal depends only on the context and AppInfo
      // captured at construction.
      InstallItemShowBase.removeOrUninstall(listener.context, listener.appInfo);
   }

   /**
    * Casting to the generic type lets a checked Throwable leave onClick, which declares none,
    * without being wrapped.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   @Override
   public void onClick(View view) {
      try {
         // The click runs through the aspect's around advice
         JoinPoint joinPoint = Factory.makeJP(joinPointField, this, this, view);
         AdManager.aspectOf().aroundClick(new RemoveClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Any throwable from the advice or the removal is rethrown unchanged.
         throw sneakyThrow(throwable);
      }
   }
}
