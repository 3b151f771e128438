package app.hook3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One call made on a proxied service: the original service object, the method and its arguments.
 * proceed() makes the call on the original object.
 */
public final class MethodInvocation {

    private final Object target;
    private final Method method;
    private final Object[] arguments;

    public MethodInvocation(Object target, Method method, Object[] arguments) {
        this.target = target;
        this.method = method;
        this.arguments = arguments;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArguments() {
        return arguments;
    }

    /** Calls the original service's method with the (possibly changed) arguments. */
    public Object proceed() throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
