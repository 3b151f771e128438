package app.aspect;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The click aspect. Every woven onClick hands its body to aroundClick as a ProceedingJoinPoint; the
 * body runs only when isClickAllowed accepts the join point's signature, so a second click on the
 * same listener within CLICK_INTERVAL is dropped.
 */
public class AdManager {

    // 重复点击间隔
    private static final long CLICK_INTERVAL = 500L;

    private static final AdManager INSTANCE = new AdManager();

    private static String lastSignature;
    private static long lastClickTime;

    public static AdManager aspectOf() {
        return INSTANCE;
    }

    /**
     * Accepts a click unless the previous accepted click had the same signature and came less
     * than CLICK_INTERVAL ago. An accepted click becomes the new previous one.
     */
    public static synchronized boolean isClickAllowed(String signature) {
        long now = SystemClock.elapsedRealtime();
        if (signature != null && signature.equals(lastSignature) && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastSignature = signature;
        lastClickTime = now;
        return true;
    }

    // 点击切面：校验通过后才执行点击逻辑
    public void aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // The woven signatures name classes that are gone, so the source location tells listeners apart.
        if (isClickAllowed(joinPoint.getSignature() + "@" + joinPoint.getSourceLocation())) {
            try {
                joinPoint.proceed();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
