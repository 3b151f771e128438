/*
 * Answers type-compatibility questions for reflective calls by comparing Class objects: interface
 * lookup through superinterfaces and superclasses, wrapper-to-primitive lookup, and a per-position
 * check that argument types fit declared parameter types. The two static maps, filled once in the
 * static initializer, pair each primitive with its wrapper (void included). They drive the
 * unboxing lookup and the optional boxing step of the single-type check, which then applies Java's
 * widening primitive conversions before falling back to Class.isAssignableFrom.
 */
package text;

import java.util.HashMap;
import java.util.Map;

/**
 * Class checks for the reflection helpers: interfaces, boxing and assignability of parameter lists.
 */
public final class ClassTypes {

    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap<>();
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<>();

    static {
        // The two arrays are paired by index, so their orders must stay in step.
        Class<?>[] primitives = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE,
                Float.TYPE, Double.TYPE, Void.TYPE};
        Class<?>[] wrappers = {Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class,
                Float.class, Double.class, Void.class};
        for (int i = 0; i < primitives.length; i++) {
            WRAPPER_TO_PRIMITIVE.put(wrappers[i], primitives[i]);
            PRIMITIVE_TO_WRAPPER.put(primitives[i], wrappers[i]);
        }
    }

    private ClassTypes() {
    }

    /** Whether cls or one of its interfaces (at any depth) is the given interface. */
    public static boolean implementsInterface(Class<?> cls, Class<?> iface) {
        if (cls == null || iface == null) {
            return false;
        }
        // A class counts as implementing itself, so this also holds when iface is a plain class
        // equal to cls.
        if (cls == iface) {
            return true;
        }
        for (Class<?> c : cls.getInterfaces()) {
            if (c == iface || implementsInterface(c, iface)) {
                return true;
            }
        }
        // Interfaces inherited through superclasses are found by walking up; the recursion ends
        // when getSuperclass returns null, at Object, an interface or a primitive.
        return implementsInterface(cls.getSuperclass(), iface);
    }

    /** The primitive type of a wrapper class, or null when cls is none. */
    public static Class<?> toPrimitive(Class<?> cls) {
        return WRAPPER_TO_PRIMITIVE.get(cls);
    }

    /** Whether each of the given types can be passed where the matching target type is declared. */
    public static boolean isAssignable(Class<?>[] types, Class<?>[] targets, boolean autoboxing) {
        // A null list is read as empty, so two nulls match, and null against a non-empty list
        // fails on length.
        if (types == null) {
            types = EmptyArrays.EMPTY_TYPES;
        }
        if (targets == null) {
            targets = EmptyArrays.EMPTY_TYPES;
        }
        if (types.length != targets.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!isAssignable(types[i], targets[i], autoboxing)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAssignable(Class<?> cls, Class<?> target, boolean autoboxing) {
        if (target == null) {
            return false;
        }
        if (cls == null) {
            // A null argument type stands for a null value, which fits any reference target but no
            // primitive.
            return !target.isPrimitive();
        }
        if (autoboxing) {
            if (cls.isPrimitive() && !target.isPrimitive()) {
                cls = PRIMITIVE_TO_WRAPPER.get(cls);
            } else if (!cls.isPrimitive() && target.isPrimitive()) {
                // Unboxing needs a wrapper: String against int finds no entry and fails here.
                cls = WRAPPER_TO_PRIMITIVE.get(cls);
                if (cls == null) {
                    return false;
                }
            }
        }
        if (cls.equals(target)) {
            return true;
        }
        if (cls.isPrimitive()) {
            if (!target.isPrimitive()) {
                return false;
            }
            // widening primitive conversions
            String order = "BSIJFD";
            if (cls == Character.TYPE) {
                return target == Integer.TYPE || target == Long.TYPE || target == Float.TYPE || target == Double.TYPE;
            }
            // Both letters index into the widening order, so byte to long gives 0 < 3 and passes,
            // while short to byte gives 1 > 0 and fails; boolean, char and void map to '?' and
            // give -1, so nothing widens to or from them here.
            int from = order.indexOf(code(cls));
            int to = order.indexOf(code(target));
            return from >= 0 && to >= 0 && from < to && !(cls == Byte.TYPE && target == Character.TYPE);
        }
        return target.isAssignableFrom(cls);
    }

    private static char code(Class<?> primitive) {
        if (primitive == Byte.TYPE) return 'B';
        if (primitive == Short.TYPE) return 'S';
        if (primitive == Integer.TYPE) return 'I';
        if (primitive == Long.TYPE) return 'J';
        if (primitive == Float.TYPE) return 'F';
        if (primitive == Double.TYPE) return 'D';
        return '?';
    }
}
