package app.aspect;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.user.account.session.UserSession;

import com.dalbera.lib.annotation.CheckLogin;
import com.dalbera.plugin.login.fragment.LoginFragment;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice of methods marked with CheckLogin: runs the method for a signed-in user, and
 * otherwise opens the login page instead; the method then runs once the user has signed in there.
 */
public class LoginAdManager {

    private static final LoginAdManager INSTANCE = new LoginAdManager();

    public static LoginAdManager aspectOf() {
        return INSTANCE;
    }

    public Object checkLogin(final ProceedingJoinPoint joinPoint, CheckLogin checkLogin) throws Throwable {
        if (UserSession.getInstance().isLogin()) {
            return joinPoint.proceed();
        }
        Context context = findContext(joinPoint);
        if (context != null) {
            LoginFragment.startLoginWithCallback(context, new Runnable() {
                @Override
                public void run() {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }
            });
        }
        return null;
    }

    // The page to start the login from: the object the method runs on, or its first Context argument.
    private static Context findContext(ProceedingJoinPoint joinPoint) {
        Object target = joinPoint.getThis();
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        if (target instanceof View) {
            return ((View) target).getContext();
        }
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Context) {
                return (Context) arg;
            }
        }
        return null;
    }
}
