/*
 * Non-cancelable dialog that shows an ad's cover image, opens the ad when the view given to
 * onViewInit is tapped and dismisses on its close view. The static methods P and N report opening
 * and closing to StatisticAspect: each builds a join point from a prebuilt static part, wraps its
 * body in a closure and passes both, with its own StatisticMethod annotation, to aroundStatistic.
 * setAd must be called before the view is initialised, because onViewInit reads the ad's cover.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.aspect.StatisticAspect;
import app.dialog2.BaseDialog;
import app.helper.queue.DismissCallback;
import app.helper.queue.ShowableDialog;
import app.ui.holder.MainAdBinding;
import app.image.ImageLoader;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.annotation.StatisticMethod;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class MainAdDialog extends BaseDialog<MainAdBinding> implements ShowableDialog {
    public MainAdDialog(Context context) {
        super(context);
        this.cancelable = false;
    }

    private AdBean ad;

    /**
     * Static accessors let MainAdClickListener reach the private host context and ad.
     */
    public static Context getHostContext(MainAdDialog dialog) {
        return dialog.hostContext;
    }

    public static AdBean getAd(MainAdDialog dialog) {
        return dialog.ad;
    }

    public MainAdDialog setAd(AdBean ad) {
        this.ad = ad;
        return this;
    }

    @Override
    public void show(Activity activity) {
        this.showIn(activity);
    }

    @Override
    public void setDismissCallback(final DismissCallback callback) {
        // Replaces any earlier OnDismissListener, since a Dialog keeps only one.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }

    @Override
    public String getTag() {
        // The tag is the class's simple name, MainAdDialog.
        return MainAdDialog.class.getSimpleName();
    }

    @Override
    public void onViewInit(View view) {
        new ImageLoader.ImageLoadRequest().setContext(this.hostContext).setUrl(this.ad.cover).setTarget(this.binding.coverView).load();
        // Any tap on this view goes to MainAdClickListener; the close view below has its own
        // listener.
        view.setOnClickListener(new MainAdClickListener(this));
        this.binding.closeView.setOnClickListener(new MainAdDismissClickListener(this));
        this.setCloseButtonVisible(false);
    }

    /**
     * Static parts for P and N are built once in the static block below; the annotations are
     * cached lazily on first call.
     */
    private static JoinPoint.StaticPart openStaticPart;

    private static Annotation openAnnotation;

    private static JoinPoint.StaticPart closeStaticPart;

    private static Annotation closeAnnotation;

    static {
        Factory factory = new Factory("DlgMainAd.java", MainAdDialog.class);
        openStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "umengOpenMainAd", "com.dalbera.android.dlg.DlgMainAd", "", "", "", "void"), 64);
        closeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "umengCloseMainAd", "com.dalbera.android.dlg.DlgMainAd", "", "", "", "void"), 69);
    }

    @StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_关闭弹窗广告")
    public static void N() throws Throwable {
        // A static method has no this or target, so both are null.
        JoinPoint joinPoint = Factory.makeJP(closeStaticPart, null, null);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = new CloseMainAdInvoker(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536);
        // The annotation is looked up by method name once and then cached.
        Annotation annotation = closeAnnotation;
        if (annotation == null) {
            // Looked up by name, so renaming N makes this call throw NoSuchMethodException at
            // runtime.
            annotation = MainAdDialog.class.getDeclaredMethod("N").getAnnotation(StatisticMethod.class);
            closeAnnotation = annotation;
        }
        // Whether the closure runs is up to aroundStatistic, which also receives the annotation's
        // event fields.
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_进入弹窗广告详情")
    public static void P() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(openStaticPart, null, null);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = new OpenMainAdInvoker(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536);
        // The annotation is looked up by method name once and then cached.
        Annotation annotation = openAnnotation;
        if (annotation == null) {
            // Same lookup for P; the name string must follow any rename.
            annotation = MainAdDialog.class.getDeclaredMethod("P").getAnnotation(StatisticMethod.class);
            openAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    public static void openMainAdBody(JoinPoint joinPoint) {

    }

    public static void closeMainAdBody(JoinPoint joinPoint) {

    }
}
