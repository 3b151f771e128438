/*
 * Presenter for the "mine" page: it opens other screens from its context and reports clicks
 * through an AspectJ statistics aspect. Each report method does the same steps. It builds a
 * JoinPoint from a static part that the class prepares when it loads. It wraps that join point in
 * a closure to get a ProceedingJoinPoint. It then passes that, together with the method's own
 * @StatisticMethod annotation, to StatisticAspect.aroundStatistic. Annotations are looked up by
 * reflection once and cached in static fields. The static invoke helpers each pass
 * presenter.context to one navigator or start call. On first show the presenter asks InviteManager
 * for invite status for its view.
 */
package app.mine.presenter;

import com.dalbera.android.application.DalberaApplication;
import com.dalbera.archive.tk.activity.TkMainActivity;
import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

import app.platform.common.home.download.list.GameDownloadPageNavigator;
import app.platform.common.home.download.list.UserGamesNavigator;
import app.platform.common.home.download.manage.GameDownloadNavigator;
import app.platform.common.home.mine.base.BaseMinePresenter;
import com.dalbera.plugin.login.fragment.LoginFragment;
import settings.fragment.AboutFragment;
import app.config.InviteManager;
import app.aspect.StatisticAspect;
import app.platform.main.module.clean.page.AppCleanNavigator;
import app.core.main.utils.navigation.SettingsNavigator;
import app.mine.view.MinePageView;

public class MinePagePresenter extends BaseMinePresenter<MinePageView> {

    /**
     * Passes the page view itself to InviteManager, so the invite-status request is tied to this
     * view; onFirstShow calls this after the base handling.
     */
    public void refreshUserData() {
        InviteManager.getInstance().requestInviteStatus(view);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_个人信息")
    public void reportUserInfoClick() throws Throwable {
        // makeJP uses the presenter as both the executing object and the target, and it needs
        // userInfoPart to be set already, which the static initializer guarantees.
        JoinPoint joinPoint = Factory.makeJP(userInfoPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        // The closure's state array holds this presenter and the join point;
        // linkClosureAndJoinPoint returns the ProceedingJoinPoint bound to that closure. Every
        // report method passes the same flag value.
        ProceedingJoinPoint proceedingJoinPoint = new UserInfoClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = userInfoAnnotation;
        // Lazy cache: only the first call pays for reflection. If the @StatisticMethod annotation
        // were removed, getAnnotation would yield null, the cache would stay null, and the lookup
        // would repeat on every call.
        if (annotation == null) {
            // The string must match this method's name exactly. After a rename, getDeclaredMethod
            // throws NoSuchMethodException, which escapes through the throws Throwable clause.
            annotation = MinePagePresenter.class.getDeclaredMethod("reportUserInfoClick").getAnnotation(StatisticMethod.class);
            userInfoAnnotation = annotation;
        }
        // The aspect receives this method's eventId, eventKey and eventValue through the
        // annotation, so editing the annotation changes what gets reported.
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    /**
     * Opens its screen directly, with no statistics step, unlike the report methods.
     */
    public void openUserGames() {
        UserGamesNavigator.start(context);
    }

    public void openGameDownload() {
        GameDownloadPageNavigator.start(context);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_应用管理")
    public void reportAppManageClick() throws Throwable {
        // Same steps as reportUserInfoClick, but using gameDownPart, GameDownClosure and
        // gameDownAnnotation. These three and the name string must stay matched, or another
        // method's annotation gets reported.
        JoinPoint joinPoint = Factory.makeJP(gameDownPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new GameDownClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = gameDownAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportAppManageClick").getAnnotation(StatisticMethod.class);
            gameDownAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_清理")
    public void reportCleanClick() throws Throwable {
        // Uses the appClearPart, AppClearClosure and appClearAnnotation trio.
        JoinPoint joinPoint = Factory.makeJP(appClearPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new AppClearClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = appClearAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportCleanClick").getAnnotation(StatisticMethod.class);
            appClearAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_托卡工具")
    public void reportToolClick() throws Throwable {
        // Uses the tocaToolPart, TocaToolClosure and tocaToolAnnotation trio.
        JoinPoint joinPoint = Factory.makeJP(tocaToolPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new TocaToolClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = tocaToolAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportToolClick").getAnnotation(StatisticMethod.class);
            tocaToolAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_关于")
    public void reportAboutClick() throws Throwable {
        // Uses the aboutPart, AboutClosure and aboutAnnotation trio.
        JoinPoint joinPoint = Factory.makeJP(aboutPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new AboutClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = aboutAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportAboutClick").getAnnotation(StatisticMethod.class);
            aboutAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_前往登录")
    public void reportLoginClick() throws Throwable {
        // Uses the loginPart, LoginClosure and loginAnnotation trio.
        JoinPoint joinPoint = Factory.makeJP(loginPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new LoginClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = loginAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportLoginClick").getAnnotation(StatisticMethod.class);
            loginAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_设置")
    public void reportSettingsClick() {
        // Unlike its siblings, this method declares no checked exceptions. Any Throwable, such as
        // NoSuchMethodException from the lookup, is caught and rethrown through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(settingsPart, this, this);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SettingsClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = settingsAnnotation;
            if (annotation == null) {
                annotation = MinePagePresenter.class.getDeclaredMethod("reportSettingsClick").getAnnotation(StatisticMethod.class);
                settingsAnnotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies flow analysis, and
            // callers receive the original throwable unwrapped, for example the
            // NoSuchMethodException itself.
            throw sneakyThrow(throwable);
        }
    }

    @StatisticMethod(eventId = "My", eventKey = "My", eventValue = "我的_收藏")
    public void reportCollectClick() throws Throwable {
        // Uses the collectPart, CollectClosure and collectAnnotation trio.
        JoinPoint joinPoint = Factory.makeJP(collectPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new CollectClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = collectAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportCollectClick").getAnnotation(StatisticMethod.class);
            collectAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @StatisticMethod(eventId = "Subscription", eventKey = "Subscription", eventValue = "个人中心进入订阅")
    public void reportSubscriptionClick() throws Throwable {
        // Uses the googlePayPart, GooglePayClosure and googlePayAnnotation trio. This is the only
        // report method whose eventId is "Subscription" rather than "My".
        JoinPoint joinPoint = Factory.makeJP(googlePayPart, this, this);
        StatisticAspect aspect = StatisticAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        ProceedingJoinPoint proceedingJoinPoint = new GooglePayClosure(closureArgs).linkClosureAndJoinPoint(69648);
        Annotation annotation = googlePayAnnotation;
        if (annotation == null) {
            annotation = MinePagePresenter.class.getDeclaredMethod("reportSubscriptionClick").getAnnotation(StatisticMethod.class);
            googlePayAnnotation = annotation;
        }
        aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
    }

    @Override
    public void releaseResources() {
        // Release is passed straight to the view; the presenter holds nothing of its own to free.
        view.releaseView();
    }

    @Override
    public void onFirstShow() {
        // Base first-show handling runs before the invite-status request.
        super.onFirstShow();
        refreshUserData();
    }

    // Static parts of the join points woven around the statistic methods
    private static void initJoinPoints() {
        // The string given here is recorded as the source file name of every static part made by
        // this factory.
        Factory factory = new Factory("ManagerPresenter.java", MinePagePresenter.class);
        // makeSJP takes the join point kind, a method signature (modifiers, name, declaring type,
        // empty parameter lists and return type), and a source line stored in the join point's
        // location.
        appClearPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startAppClearActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 42);
        gameDownPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startGameDownActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 50);
        collectPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startUserGameCollectActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 58);
        settingsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startSettingsActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 67);
        loginPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startLoginActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 75);
        tocaToolPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "gotoTocaTool", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 83);
        aboutPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startAboutActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 91);
        userInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startUserInfoActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 98);
        googlePayPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startGooglePayActivity", "com.dalbera.android.presenter.manager.ManagerPresenter", "", "", "", "void"), 115);
    }

    /**
     * Each invoke helper is static and only reads presenter.context; this one starts the app-clean
     * screen.
     */
    public static final void invokeAppClear(MinePagePresenter presenter, JoinPoint joinPoint) {
        AppCleanNavigator.start(presenter.context);
    }

    public static final void invokeGameDown(MinePagePresenter presenter, JoinPoint joinPoint) {
        GameDownloadNavigator.start(presenter.context);
    }

    public static final void invokeUserGameCollect(MinePagePresenter presenter, JoinPoint joinPoint) {
        SettingsNavigator.startCollect(presenter.context);
    }

    public static final void invokeSettings(MinePagePresenter presenter, JoinPoint joinPoint) {
        SettingsNavigator.openSettings(presenter.context);
    }

    /**
     * Login goes through the application singleton rather than a navigator class.
     */
    public static final void invokeLogin(MinePagePresenter presenter, JoinPoint joinPoint) throws NoSuchMethodException {
        DalberaApplication.instance.openLogin(presenter.context);
    }

    public static final void invokeMainActivity(MinePagePresenter presenter, JoinPoint joinPoint) {
        TkMainActivity.start(presenter.context);
    }

    public static final void invokeAbout(MinePagePresenter presenter, JoinPoint joinPoint) {
        AboutFragment.show(presenter.context);
    }

    /**
     * Despite the user-info naming, this helper starts the login fragment.
     */
    public static final void invokeUserInfo(MinePagePresenter presenter, JoinPoint joinPoint) {
        LoginFragment.startLogin(presenter.context);
    }

    public static final void invokeGooglePay(MinePagePresenter presenter, JoinPoint joinPoint) {
        GooglePayFragment.start(presenter.context);
    }

    /**
     * The generic cast is erased, so the original throwable is thrown unchecked. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Assigned once by initJoinPoints when the class loads. Each report method reads exactly one
     * of them.
     */
    private static JoinPoint.StaticPart appClearPart;
    private static JoinPoint.StaticPart gameDownPart;
    private static JoinPoint.StaticPart collectPart;
    private static JoinPoint.StaticPart settingsPart;
    private static JoinPoint.StaticPart loginPart;
    private static JoinPoint.StaticPart tocaToolPart;
    private static JoinPoint.StaticPart aboutPart;
    private static JoinPoint.StaticPart userInfoPart;
    private static JoinPoint.StaticPart googlePayPart;
    private static Annotation appClearAnnotation;
    private static Annotation gameDownAnnotation;
    private static Annotation collectAnnotation;
    private static Annotation settingsAnnotation;
    private static Annotation loginAnnotation;
    private static Annotation tocaToolAnnotation;
    private static Annotation aboutAnnotation;
    private static Annotation userInfoAnnotation;
    private static Annotation googlePayAnnotation;

    static {
        // Java runs static initializers in textual order. Because these fields come earlier and
        // have no initializers, nothing resets the parts after initJoinPoints sets them.
        initJoinPoints();
    }
}
