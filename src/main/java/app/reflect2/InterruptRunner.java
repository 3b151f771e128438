/*
 * Runs hook classes by reflection. Each class given to runInterrupters or runInterrupter is built
 * through its public no-argument constructor, then one method declared on ServiceHook, chosen by
 * the content of its MethodCall annotation, is invoked on the new object. That method is found
 * once and kept in interruptMethod on the shared sInstance. Failures are logged through AppLog,
 * not thrown, so one bad class does not stop the rest.
 */
package app.reflect2;

import annotation.MethodCall;

import app.hook3.ServiceHook;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.log.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.lang.reflect.Method;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOoo/o00O0O;", "", "", "Ljava/lang/Class;", "interrupterClasses", "", "", "([Ljava/lang/Class;)V", "Ljava/lang/reflect/Method;", "", "interrupterClass", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class InterruptRunner {
    @NotNull
    public static final Companion Companion = new Companion(null);
    // getInstance, Companion.getInstance and getDefaultInstance all return this object, so they
    // share one cached interruptMethod.
    @NotNull
    public static final InterruptRunner sInstance = new InterruptRunner();
    // Stays null until a match is found, so every call rescans until one succeeds.
    @Nullable
    public Method interruptMethod;

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOoo/o00O0O$OooO00o;", "", "LOooOOoo/o00O0O;", "", "sInstance", "LOooOOoo/o00O0O;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final InterruptRunner getInstance() {
            return InterruptRunner.getInstance();
        }
    }

    public InterruptRunner() {
    }

    // Instantiates the given class and invokes the interrupt method on it.
    public final void runInterrupter(Class<?> cls) {
        if (cls == null) {
            return;
        }
        try {
            // A class outside the ServiceHook hierarchy is only logged; construction below still
            // runs.
            if (!ServiceHook.class.isAssignableFrom(cls)) {
                AppLog.instance.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Without a public no-argument constructor this throws and the catch logs it.
            Object newInstance = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
            Method method = findInterruptMethod();
            if (method == null) {
                return;
            }
            method.invoke(newInstance, new Object[0]);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    public final void runInterrupters(@NotNull Class<?>... classes) {
        // Each entry is handled on its own, so a failure for one is logged and the loop goes on.
        for (Class<?> cls : classes) {
            try {
                runInterrupter(cls);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    // Looks up and caches the ServiceHook method whose MethodCall annotation has the expected content.
    public final Method findInterruptMethod() {
        try {
            Method method = this.interruptMethod;
            if (method != null) {
                return method;
            }
            // Only methods declared directly on ServiceHook are scanned, in the unspecified order
            // getDeclaredMethods gives; the first with matching annotation content wins.
            Method[] declaredMethods = ServiceHook.class.getDeclaredMethods();
            int length = declaredMethods.length;
            int i = 0;
            while (i < length) {
                Method candidate = declaredMethods[i];
                i++;
                MethodCall methodCall = candidate.getAnnotation(MethodCall.class);
                if (methodCall != null && Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), methodCall.content())) {
                    this.interruptMethod = candidate;
                    return candidate;
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return null;
    }

    public static final InterruptRunner getInstance() {
        return sInstance;
    }

    @JvmStatic
    @NotNull
    public static final InterruptRunner getDefaultInstance() {
        return Companion.getInstance();
    }
}
