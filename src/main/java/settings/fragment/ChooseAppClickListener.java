/*
 * Handles the app picker page's confirm button. The click goes through AdManager's around-click
 * advice by way of a ChooseAppClickCall closure. handleClick then reads the selected apps of the
 * page's child list. If nothing is selected it shows a toast asking for one app, and otherwise it
 * passes a single package name to the page's onPackageChosen.
 */
package settings.fragment;

import android.text.TextUtils;
import android.view.View;

import app.aspect.AdManager;
import app.util.ToastManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.dalbera.lib.bean.setting.AppChoiceItemBean;
import com.dalbera.lib.settings.R;

import java.util.concurrent.ConcurrentHashMap;

public class ChooseAppClickListener implements View.OnClickListener{

    public final AppChoiceAppFragment fragment;

    public ChooseAppClickListener(AppChoiceAppFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart joinPoint;

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory=new Factory("AppChoiceAppFragment.java",ChooseAppClickListener.class);
        joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalbera.lib.settings.fragment.AppChoiceAppFragment$1","android.view.View","v","","void"),48);
    }

    public static final void handleClick(ChooseAppClickListener listener,View v,JoinPoint jp)
    {
        AppChoiceAppFragment fragment=listener.fragment;

        if(AppChoiceAppFragment.getChoiceFragment(fragment) == null)
            return;
        ConcurrentHashMap<String, AppChoiceItemBean> hashMap =
                AppChoiceAppFragment.getChoiceFragment(fragment).getSelectedApps();
        // With an empty selection the handler shows the toast and stops, so onPackageChosen is not
        // called.
        if (hashMap.isEmpty()) {
            ToastManager.getInstance().showToast(R.string.playmods_text_choice_one_app);
            return;
        }
        // Only the first non-empty key in iteration order is used, and then the loop breaks.
        // ConcurrentHashMap does not define that order, so when several apps are selected, which
        // one is passed is not fixed. If every key is empty, nothing is passed and no toast is
        // shown.
        for (String item : hashMap.keySet()) {
            if (!TextUtils.isEmpty(item)) {
                fragment.onPackageChosen(item);
                break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp= Factory.makeJP(joinPoint,this, this, v);
            AdManager adManager= AdManager.aspectOf();
            ChooseAppClickCall call=new ChooseAppClickCall(new Object[]{this,v,jp});
            // handleClick runs only if AdManager.aroundClick invokes the closure, because onClick
            // never calls it directly.
            adManager.aroundClick(call.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // passes checked exceptions of the advice on without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
