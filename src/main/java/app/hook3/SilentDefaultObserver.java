package app.hook3;

import app.log.AppLog;

/**
 * The default handling of a hooked call: the original service answers; an error it throws is
 * logged and the call answers null.
 */
public class SilentDefaultObserver implements Interceptor {

    @Override
    public Object intercept(MethodInvocation methodInvocation) {
        try {
            return methodInvocation.proceed();
        } catch (Throwable e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    public static final class DefaultHookHandler {

        private static final SilentDefaultObserver instance = new SilentDefaultObserver();

        private DefaultHookHandler() {
        }

        public static SilentDefaultObserver getInstance() {
            return instance;
        }
    }
}
