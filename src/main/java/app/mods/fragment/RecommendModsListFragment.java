/*
 * Opens the recommended-mods list screen only through a login check. ba packs the context and
 * package name with a join point into a StartRecommendModsListInvocation. It passes that, with the
 * method's CheckLogin annotation, to LoginAdManager.checkLogin. When that check proceeds, the
 * closure calls showRequestModsSuccess, which launches this fragment as an activity with the
 * package name and a header title.
 */
package app.mods.fragment;

import android.content.Context;
import android.content.Intent;

import app.ui.holder.RecommendModsListBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.annotation.CheckLogin;

import java.lang.annotation.Annotation;

import app.game.fragment.ModsBaseFragment;
import app.mods.view.RecommendModsListView;
import app.mods.presenter.RecommendModsListPresenter;
import app.ui.launcher.ActivityLauncher;
import app.aspect.LoginAdManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendModsListFragment extends ModsBaseFragment<RecommendModsListPresenter, RecommendModsListBinding> implements RecommendModsListView {

    private static JoinPoint.StaticPart joinPoint;
    /**
     * Filled by ba on its first call, so later calls skip the reflective lookup.
     */
    private static Annotation checkLoginAnnotation;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("RecommendModsListFragment.java", RecommendModsListFragment.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("9", "startRecommendModsListFragment", "com.dalbera.android.fragment.game.mods.RecommendModsListFragment", "android.content.Context:java.lang.String", "context:packageName", "", "void"), 26);
    }

    // Named "ba" because the annotation is looked up by that name below
    @CheckLogin
    public static void ba(final Context context, final String packageName) throws Throwable {
        // This and target are null because ba is static; the arguments are the context and package
        // name.
        JoinPoint jp = Factory.makeJP(joinPoint,
                null, null, context, packageName);
        LoginAdManager loginAdManager = LoginAdManager.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = new StartRecommendModsListInvocation(
                new Object[]{context, packageName,
                        jp} ).linkClosureAndJoinPoint(65536);
        Annotation annotation = checkLoginAnnotation;
        if (annotation == null) {
            annotation = RecommendModsListFragment.class.getDeclaredMethod("ba", Context.class, String.class).getAnnotation(CheckLogin.class);
            checkLoginAnnotation = annotation;
        }
        // The login manager decides whether to proceed; ba itself launches nothing.
        loginAdManager.checkLogin(proceedingJoinPoint, (CheckLogin) annotation);
    }

    public static final void showRequestModsSuccess(Context context, String packageName, JoinPoint jPoint) {
        Intent intent = new Intent();
        intent.putExtra("package_name", packageName);
        // The title comes from the request-success header string, and the package name travels in
        // the intent extras.
        ActivityLauncher.launch(context, RecommendModsListFragment.class,
                context.getResources().getString(R.string.playmods_190_request_mods_suc_header_title),
                intent);
    }

    @Override
    public String getPageName() {
        return "RecommendModsListFragment";
    }
}
