/*
 * Click listener for an item's select icon. onClick builds a join point and sends the click
 * through the aspect's aroundClick advice by way of SelectIconClickInvoker. toggleSelect then
 * flips the selected flag on the shared AppInfo, records a tracking event and swaps the icon
 * image. Because the flag lives on the AppInfo, later binds through bindSelection show the same
 * state.
 */
package install.item.view;

import android.view.View;
import android.widget.ImageView;

import com.dalbera.plugin.virtual_space.ui.R;

import app.aspect.AdManager;
import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.stat.EventTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectIconClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPointField;
   public final AppInfo appInfo;

   static {
      initJoinPoints();
   }

   public SelectIconClickListener(AppInfo appInfo) {
      this.appInfo = appInfo;
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("VSInstallItemShowBase.java", SelectIconClickListener.class);
      joinPointField = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.adapter.install.VSInstallItemShowBase$3", "android.view.View", "v", "", "void"), 83);
   }

   /**
    * The view must be the ImageView this listener is attached to, because it is cast for the image
    * update.
    */
   public final static void toggleSelect(SelectIconClickListener listener, View view, JoinPoint joinPoint) {
      EventTracker.track("游戏卸载（选择游戏）");
      // XOR with true flips the flag, so false becomes true and true becomes false.
      boolean selected = listener.appInfo.selected ^ true;
      listener.appInfo.selected = selected;
      ((ImageView)view).setImageResource(selected ? R.drawable.icon_app_sel : R.drawable.icon_app_sel_nor);
   }

   /**
    * Lets a checked exception leave onClick without wrapping it.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   @Override
   public void onClick(View view) {
      try {
         // The click runs through the aspect's around advice
         JoinPoint joinPoint = Factory.makeJP(joinPointField, this, this, view);
         // The advice receives the closure, and toggleSelect runs only when the advice proceeds
         // with it.
         AdManager.aspectOf().aroundClick(new SelectIconClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }
}
