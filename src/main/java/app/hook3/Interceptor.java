package app.hook3;

/**
 * A hook on one method of a proxied system service: it gets the call and answers in its place
 * (calling the original through the invocation when it needs its result).
 */
public interface Interceptor {
    Object intercept(MethodInvocation methodInvocation);
}
