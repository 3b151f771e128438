/*
 * Reports the event before the method runs, so the event is sent even when the method then throws.
 * MobclickAgent gets either a plain value or a one-entry map, chosen by whether the annotation
 * names a key.
 */
package app.aspect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.annotation.StatisticMethod;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Around advice of methods marked with StatisticMethod: reports the annotation's event, then runs
 * the method.
 */
public class StatisticAspect {

    private static final StatisticAspect INSTANCE = new StatisticAspect();

    public static StatisticAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundStatistic(ProceedingJoinPoint joinPoint, StatisticMethod statisticMethod) throws Throwable {
        // May be null when neither the target nor any argument is a Context; it is still passed to
        // the report.
        Context context = findContext(joinPoint);
        String value = statisticMethod.eventValue();
        // 注解没有给出值时，取参数中的StatisticBean
        for (Object arg : joinPoint.getArgs()) {
            // Once a bean's value fills value, later beans are ignored, so the first non-empty
            // StatisticBean value wins; a bean with an empty value lets the next one try.
            if (TextUtils.isEmpty(value) && arg instanceof StatisticBean) {
                value = ((StatisticBean) arg).value;
            }
        }
        // An empty eventKey sends value as the event's label; otherwise value goes under that key,
        // e.g. eventKey "tab" and value "home" send the map {tab=home}.
        if (TextUtils.isEmpty(statisticMethod.eventKey())) {
            MobclickAgent.onEvent(context, statisticMethod.eventId(), value);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(statisticMethod.eventKey(), value);
            MobclickAgent.onEvent(context, statisticMethod.eventId(), map);
        }
        return joinPoint.proceed();
    }

    // The event's context: the object the method runs on, or else its first Context argument.
    private static Context findContext(ProceedingJoinPoint joinPoint) {
        // A Fragment target is not matched here, so such methods are reported with a Context
        // argument or a null context.
        Object target = joinPoint.getThis();
        if (target instanceof Context) {
            return (Context) target;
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
