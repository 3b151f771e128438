package app.hook3;

import annotation.MethodCall;

/**
 * Base of a class that installs its hooks on a system service when run: InterruptRunner makes one
 * with its no-argument constructor and calls the method marked here, which each subclass gives.
 */
public abstract class ServiceHook {

    @MethodCall(content = "interrupt")
    public abstract void interrupt();
}
