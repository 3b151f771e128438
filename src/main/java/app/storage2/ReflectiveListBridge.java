/*
 * Converts between plain java.util.List values and a wrapper list class that is loaded by name
 * through reflection. The class is looked up once when the class initializes and cached in clazz,
 * and every method retries Class.forName when that cache is null. wrapList builds a wrapper
 * through its List constructor, and unwrapList reads the wrapped list back out of a named field.
 * wrapIfAssignable wraps only when a method's return type accepts the wrapper. Failures are logged
 * and give null, except in isListClass, which returns false without logging.
 */
package app.storage2;

import android.annotation.SuppressLint;

import strings.StringDecoder;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.log.AppLog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.reflect2.ReflectUtil;

import java.lang.reflect.Method;
import java.util.List;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/OooOOOO;",
        "", "PLSList", "", "", "Ljava/lang/Class;", "clazz", "", "", "returnType", "list",
        "Ljava/lang/reflect/Method;", "method", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ReflectiveListBridge {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final ReflectiveListBridge instance = new ReflectiveListBridge();
    // Wrapper list class, resolved once; looked up again on demand if this failed
    @Nullable
    public static Class<?> clazz;

    static {
        // A failed lookup is swallowed here, which leaves clazz null so that later calls try the
        // lookup again.
        try {
            clazz = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (Exception e) {
        }
    }

    public static final ReflectiveListBridge getInstance() {
        return instance;
    }

    @SuppressLint("PrivateApi")
    public final boolean isListClass(@Nullable Class<?> type) {
        if (type == null) {
            return false;
        }
        try {
            Class listClass = clazz;
            return (listClass == null
                    ? Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})) : listClass).isAssignableFrom(type);
        } catch (Exception e) {
            return false;
        }
    }


    @SuppressLint("PrivateApi")
    @Nullable
    public final Object wrapList(@Nullable List<?> list) {
        try {
            Class cachedClass = clazz;
            // The wrapper needs a public constructor that takes a List, and a null list is passed
            // through to it as is.
            return (cachedClass == null
                    ? Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{})) : cachedClass).getConstructor(List.class).newInstance(list);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    @Nullable
    public final Object wrapIfAssignable(@Nullable List<?> list, @Nullable Method method) {
        try {
            Class cachedClass = clazz;
            Class listClass = cachedClass == null
                    ? Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})) : cachedClass;
            // Only wrap when the method's return type accepts the wrapper class
            if (method != null && !listClass.isAssignableFrom(method.getReturnType())) {
                // A null method skips this check and always wraps.
                return list;
            }
            return wrapList(list);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @SuppressLint("PrivateApi")
    @Nullable
    public final List<?> unwrapList(@Nullable Object value) {
        try {
            Class cachedClass = clazz;
            Class listClass = cachedClass == null
                    ? Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})) : cachedClass;
            // Anything that is not a wrapper is taken as a plain list
            if (value != null && !listClass.isAssignableFrom(value.getClass())) {
                // A value that is neither a wrapper nor a List fails this cast, which is logged
                // and gives null.
                return (List) value;
            }
            // A null value returns null. For a wrapper, the inner list is read from a named field
            // through ReflectUtil.
            return (List) (value == null ? null : ReflectUtil.getField(value, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    public final boolean isListType(@Nullable Class<?> type) {
        // Delegates entirely to isListClass, so the results are identical.
        return isListClass(type);
    }

    @JvmStatic
    @NotNull
    public static final ReflectiveListBridge getDefaultInstance() {
        // Returns the same singleton that the instance field holds.
        return Companion.getInstance();
    }

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/OooOOOO$OooO00o;",
            "", "LOooOO0o/OooOOOO;", "", "Ljava/lang/Class;", "clazzParceledList", "Ljava/lang/Class;",
            "sInstance", "LOooOO0o/OooOOOO;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    @SuppressLint("PrivateApi")
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final ReflectiveListBridge getInstance() {
            return ReflectiveListBridge.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
