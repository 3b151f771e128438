package app.hook3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The invocation handler of a system service's proxy: a call to a method with a hook added under
 * its name goes to the hook, any other call to the original service.
 */
public final class ServiceProxyHandler implements InvocationHandler {

    private final Object target;
    private final Map<String, Interceptor> hooks = new ConcurrentHashMap<>();

    public ServiceProxyHandler(Object target) {
        this.target = target;
    }

    public void addHook(String methodName, Interceptor hook) {
        hooks.put(methodName, hook);
    }

    /** A proxy of the original service for the given interface, calls going through this handler. */
    public <T> T createProxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Interceptor hook = hooks.get(method.getName());
        MethodInvocation invocation = new MethodInvocation(target, method, args);
        return hook != null ? hook.intercept(invocation) : invocation.proceed();
    }
}
