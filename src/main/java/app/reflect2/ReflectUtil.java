/*
 * Reads, writes and invokes members of classes and objects through reflection, opening access on
 * non-public members before use. Instance lookups (findField, findMethod) walk from an object's
 * runtime class up through its superclasses and feed getField, setField, invokeMethod and
 * copyField, while the static helpers look only at the named class's own declared members. Most
 * helpers log failures through AppLog and return null or do nothing; the Quietly variants return
 * null without logging. invokeMethod, setField and getField throw IllegalArgumentException when
 * the member is not found, and newInstance rethrows any failure unchecked.
 */
package app.reflect2;

import com.android.dx.stock.OooO00o;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.AppLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOoo/o0OoOo0;", "", "Ljava/lang/Class;", "clazz", "", "index", "", "T", "object", "", "methodName", "", "parameterTypes", "Ljava/lang/reflect/Method;", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", "Ljava/lang/reflect/Field;", "field", "", "filedName", "parameters", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Class;[Ljava/lang/Object;)Ljava/lang/Object;", "", "cls", "pts", "ps", "(Ljava/lang/String;[Ljava/lang/Class;[Ljava/lang/Object;)Ljava/lang/Object;", "fieldName", "value", "", "sClassName", "targetClass", "obj", "Ljava/lang/ClassLoader;", "classLoader", "", "new", "old", "f", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ReflectUtil {

    // Shared instance, needed because copyField is an instance method rather than a static one.
    @NotNull
    public static final ReflectUtil instance = new ReflectUtil();

    @JvmStatic
    @NotNull
    public static final <T> Class<?> getFirstTypeArgument(@NotNull Class<?> clazz) {
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getTypeArgument(clazz, 0);
    }

    @JvmStatic
    @NotNull
    public static final Class<?> getTypeArgument(@NotNull Class<?> clazz, int index) {
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the direct generic superclass is examined, so a type argument declared on an
        // interface or a higher ancestor is not seen here.
        Type superclass = clazz.getGenericSuperclass();
        // A non-generic superclass yields a plain Class rather than a ParameterizedType, which
        // leads to the Object.class fallback below.
        ParameterizedType parameterized = superclass instanceof ParameterizedType ? (ParameterizedType) superclass : null;
        if (parameterized == null) {
            return Object.class;
        }
        Type[] types = parameterized.getActualTypeArguments();
        // Out-of-range indexes fall back to Object.class instead of throwing; for class Foo
        // extends Base<String, Integer>, index 0 gives String, 1 gives Integer, and 2 or -1 give
        // Object.
        if (index >= types.length || index < 0) {
            return Object.class;
        }
        // An argument that is itself generic, such as List<String>, is a ParameterizedType rather
        // than a Class, so it also maps to Object.class.
        return types[index] instanceof Class<?> ? (Class) types[index] : Object.class;
    }

    @JvmStatic
    @Nullable
    public static final Object invokeStaticNoArgMethod(@NotNull Class<?> clazz, @NotNull String methodName) {
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // getDeclaredMethod sees only methods declared on clazz itself, not inherited ones;
            // invoking with a null receiver works only when the method is static.
            Method m = clazz.getDeclaredMethod(methodName, new Class[0]);
            m.setAccessible(true);
            return m.invoke(null, new Object[0]);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object invokeStaticNoArgMethodFrom(@NotNull ClassLoader classLoader, @NotNull String sClassName, @NotNull String methodName) {
        Intrinsics.checkNotNullParameter(classLoader, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The class is resolved through the supplied loader, so classes that the caller's own
            // loader cannot see can still be reached.
            Class<?> aClass = classLoader.loadClass(sClassName);
            Method getter = aClass.getDeclaredMethod(methodName, new Class[0]);
            getter.setAccessible(true);
            return getter.invoke(null, new Object[0]);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object invokeStaticNoArgMethodQuietly(@NotNull ClassLoader classLoader, @NotNull String sClassName, @NotNull String methodName) {
        Intrinsics.checkNotNullParameter(classLoader, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Same steps as invokeStaticNoArgMethodFrom, but every failure, including a missing
            // class or method, silently yields null with nothing logged.
            Class<?> aClass = classLoader.loadClass(sClassName);
            Method getter = aClass.getDeclaredMethod(methodName, new Class[0]);
            getter.setAccessible(true);
            return getter.invoke(null, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object invokeMethod(@Nullable Object object, @NotNull String methodName, @NotNull Class<?>[] parameterTypes, @NotNull Object[] parameters) throws InvocationTargetException {
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(parameterTypes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(parameters, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null target skips the lookup entirely, so it ends in the same IllegalArgumentException
        // as a method that cannot be found.
        Method m = object == null ? null : findMethod(object, methodName, parameterTypes);
        if (m == null) {
            StringBuilder builder = new StringBuilder();
            // The exception message is assembled from the method name and ends with the target
            // object followed by a closing bracket.
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, methodName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(object).append(']').toString();
            throw new IllegalArgumentException(message);
        }
        m.setAccessible(true);
        try {
            // InvocationTargetException from the invoked method propagates to the caller; only
            // IllegalAccessException is logged and turned into null.
            return m.invoke(object, Arrays.copyOf(parameters, parameters.length));
        } catch (IllegalAccessException e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object invokeStaticNoArgMethodByName(@NotNull String sClassName, @NotNull String methodName) {
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Class.forName resolves through the caller's class loader. Errors inside the
            // delegated call are already logged and turned into null there, so this catch mainly
            // covers a class that cannot be loaded.
            Class<?> aClass = Class.forName(sClassName);
            Intrinsics.checkNotNullExpressionValue(aClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return invokeStaticNoArgMethod(aClass, methodName);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object newInstance(@NotNull String className, @NotNull Class<?>[] parameterTypes, @NotNull Object[] parameters) throws InvocationTargetException {
        // The argument checks sit inside the try, so their failures also reach sneakyThrow and are
        // rethrown unchanged.
        try {
            Intrinsics.checkNotNullParameter(className, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(parameterTypes, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(parameters, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class<?> aClass = Class.forName(className);
            // The parameter types must match a declared constructor exactly; for example
            // {String.class} will not match a constructor taking Object.
            Constructor<?> m = aClass.getDeclaredConstructor((Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            m.setAccessible(true);
            try {
                // IllegalAccessException here is logged and gives null. Any other failure, such as
                // InvocationTargetException or a missing class or constructor, reaches the outer
                // catch.
                return m.newInstance(Arrays.copyOf(parameters, parameters.length));
            } catch (IllegalAccessException e) {
                AppLog.instance.logError(e);
                return null;
            }
        } catch (Throwable e) {
            // Every other Throwable, checked or not, is rethrown as-is; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @JvmStatic
    @Nullable
    public static final Field findField(@NotNull Object object, @Nullable String filedName) {
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> clazz = object.getClass();
        // The search stops before Object, so fields declared on Object itself are never returned.
        while (!Intrinsics.areEqual(clazz, Object.class)) {
            try {
                // getDeclaredField finds private fields too, so a private field declared in a
                // superclass is still found; the first class in the chain that declares the name
                // wins.
                return clazz.getDeclaredField(filedName);
            } catch (NoSuchFieldException e) {
                // A miss moves one level up the hierarchy; once Object is reached the loop ends
                // and null is returned.
                clazz = clazz.getSuperclass();
                Intrinsics.checkNotNullExpressionValue(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    @JvmStatic
    @Nullable
    public static final Method findMethod(@NotNull Object object, @Nullable String methodName, @NotNull Class<?>[] parameterTypes) {
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(parameterTypes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> clz = object.getClass();
        // Walks the hierarchy the same way findField does, returning the most derived declaration.
        // Parameter types must match exactly, with no widening or boxing.
        while (!Intrinsics.areEqual(clz, Object.class)) {
            try {
                return clz.getDeclaredMethod(methodName, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException e) {
                clz = clz.getSuperclass();
                Intrinsics.checkNotNullExpressionValue(clz, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    @JvmStatic
    public static final void setStaticField(@Nullable Class<?> clz, @NotNull String fieldName, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null class is ignored with nothing logged, unlike a missing field, which is logged
        // below.
        if (clz == null) {
            return;
        }
        try {
            // Unlike setField, only fields declared on clz itself are searched, not those of its
            // superclasses.
            Field clz2 = clz.getDeclaredField(fieldName);
            Intrinsics.checkNotNullExpressionValue(clz2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            makeAccessible(clz2);
            // A null receiver works only for static fields; an instance field fails here and the
            // error is logged.
            clz2.set((Object) null, value);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    @JvmStatic
    public static final void setField(@NotNull Object object, @NotNull String fieldName, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The search walks superclasses through findField, and a missing field throws rather than
        // being logged.
        Field field = findField(object, fieldName);
        if (field == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, fieldName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(object).append(']').toString();
            throw new IllegalArgumentException(message);
        }
        makeAccessible(field);
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            AppLog.instance.logError(e);
        }
    }

    @JvmStatic
    public static final void setStaticFieldByName(@NotNull String sClassName, @NotNull String fieldName, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A class that cannot be loaded is logged here; errors while setting the field are
            // logged inside setStaticField.
            setStaticField(Class.forName(sClassName), fieldName, value);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    @JvmStatic
    @Nullable
    public static final Object getStaticFieldByName(@NotNull String sClassName, @NotNull String fieldName) {
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Class<?> aClass = Class.forName(sClassName);
            // Only the named class's own declared fields are searched; any failure is logged and
            // gives null.
            Field field = aClass.getDeclaredField(fieldName);
            Intrinsics.checkNotNullExpressionValue(field, StringDecoder.decode(new byte[]{}, new byte[]{}));
            makeAccessible(field);
            return field.get((Object) null);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Default-argument bridge: when bit 4 of the mask is set, fieldName was omitted by the caller
    // and is replaced with the empty string before delegating.
    public static void copyField$default(ReflectUtil reflectUtil, Object obj, Object obj2, String fieldName, int i, Object obj3) {
        if ((i & 4) != 0) {
            fieldName = "";
        }
        reflectUtil.copyField(obj, obj2, fieldName);
    }

    // The field is read from 'from' and written to 'to' under the same name, so both objects need
    // a field with that name somewhere in their hierarchy.
    public final void copyField(@NotNull Object to, @NotNull Object from, @NotNull String fieldName) {
        Intrinsics.checkNotNullParameter(to, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(from, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // getField and setField throw IllegalArgumentException for a missing field; the catch
            // below logs that, so a failed copy never reaches the caller.
            setField(to, fieldName, getField(from, fieldName));
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    @JvmStatic
    public static final void makeAccessible(@NotNull Field field) {
        Intrinsics.checkNotNullParameter(field, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int modifiers = field.getModifiers();
        // Access is opened unless the field is public, non-final and declared in a public class.
        // For example, a public static final field still gets setAccessible(true), and so does a
        // public field of a package-private class.
        if (!Modifier.isPublic(modifiers) || Modifier.isFinal(modifiers) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }

    @JvmStatic
    public static final boolean isInstanceOf(@NotNull String sClassName, @Nullable Object object) {
        Intrinsics.checkNotNullParameter(sClassName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A null object gives false, and a class that cannot be loaded is logged and also
            // gives false.
            return Class.forName(sClassName).isInstance(object);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object getStaticField(@Nullable Class<?> clz, @NotNull String fieldName) {
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A null class leaves field as null, so the method returns null without logging
            // anything.
            Field field = null;
            if (clz != null) {
                // A missing field throws NoSuchFieldException, which is logged below and turned
                // into null.
                field = clz.getDeclaredField(fieldName);
            }
            if (field != null) {
                makeAccessible(field);
            }
            return field == null ? null : field.get((Object) null);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object getStaticFieldQuietly(@Nullable Class<?> clz, @NotNull String fieldName) {
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Same steps as getStaticField, but failures give null with nothing logged.
            Field field = null;
            if (clz != null) {
                field = clz.getDeclaredField(fieldName);
            }
            if (field != null) {
                makeAccessible(field);
            }
            return field == null ? null : field.get((Object) null);
        } catch (Exception e) {
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final Object getField(@NotNull Object object, @NotNull String fieldName) {
        Intrinsics.checkNotNullParameter(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(fieldName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is searched through the superclass chain, and a missing field throws
        // IllegalArgumentException instead of returning null.
        Field field = findField(object, fieldName);
        if (field == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, fieldName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(object).append(']').toString();
            throw new IllegalArgumentException(message);
        }
        makeAccessible(field);
        // Starts as null so that an IllegalAccessException, which is logged, still returns null.
        Object value = null;
        try {
            value = field.get(object);
        } catch (IllegalAccessException e) {
            AppLog.instance.logError(e);
        }
        return value;
    }

    @JvmStatic
    @Nullable
    public static final Object invokeNoArgMethod(@Nullable Object object, @NotNull String methodName) throws InvocationTargetException {
        Intrinsics.checkNotNullParameter(methodName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because this passes an empty type list, the matching method must take no parameters. A
        // null object or a method that cannot be found throws IllegalArgumentException via
        // invokeMethod.
        return invokeMethod(object, methodName, new Class[0], new Object[0]);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at runtime, so this cast has no effect and the original
        // throwable, even a checked one, leaves unchanged. The RuntimeException return type exists
        // only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
