package app.reflect;

import com.android.dx.stock.OooO00o;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import strings.StringDecoder;
import text.ClassTypes;
import text.EmptyArrays;

/**
 * 方法调用器
 * 提供精确匹配和宽松匹配两种模式调用 public class 的静态/实例方法。
 * <p>
 * 精确匹配模式：参数类型必须完全匹配。
 * 宽松匹配模式：允许基本类型装箱/拆箱、类型拓宽转换，通过距离算法选择最佳重载。
 * </p>
 */
public class MethodInvoker {

    // ========== 精确匹配调用 ==========

    /**
     * 静态方法调用（自动推断参数类型）
     * public class 的静态方法。
     *
     * @param targetClass 目标类
     * @param methodName  方法名
     * @param args        参数数组（null 视为空参数）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeStatic(Class<?> targetClass, String methodName, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;     // 空参快照：使用静态常量而非新建数组
        }
        int argCount = args.length;
        Class<?>[] paramTypes = new Class[argCount];
        for (int i = 0; i < argCount; i++) {
            paramTypes[i] = args[i] == null ? null : args[i].getClass();    // 从实参对象推断形参类型（null 实参不定类型）
        }
        return MethodInvoker.invokeStaticWithTypes(targetClass, methodName, args, paramTypes);
    }

    /**
     * 静态方法调用（显式指定参数类型，精确匹配）
     *
     * @param targetClass 目标类
     * @param methodName  方法名
     * @param args        参数值（null 视为空参数）
     * @param paramTypes  参数类型（null 视为空参数类型）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeStaticWithTypes(Class<?> targetClass, String methodName,
                                               Object[] args, Class<?>[] paramTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        if (paramTypes == null) {
            paramTypes = EmptyArrays.EMPTY_TYPES;
        }
        Method method = findExactMethod(targetClass, methodName, paramTypes);
        if (method == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, methodName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(targetClass.getName()).toString();
            throw new NoSuchMethodException(message);
        }
        return method.invoke(null, args);      // 静态方法 invoke，obj 参数传 null
    }

    /**
     * 实例方法调用（自动推断参数类型）
     * public 的实例方法。
     *
     * @param targetObject 目标对象
     * @param methodName   方法名
     * @param args         参数数组（null 视为空参数）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeInstance(Object targetObject, String methodName, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        int argCount = args.length;
        Class<?>[] paramTypes = new Class[argCount];
        for (int i = 0; i < argCount; i++) {
            paramTypes[i] = args[i] == null ? null : args[i].getClass();
        }
        return MethodInvoker.invokeInstanceWithTypes(targetObject, methodName, args, paramTypes);
    }

    /**
     * 实例方法调用（显式指定参数类型，精确匹配）
     *
     * @param targetObject 目标对象
     * @param methodName   方法名
     * @param args         参数值（null 视为空参数）
     * @param paramTypes   参数类型（null 视为空参数类型）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeInstanceWithTypes(Object targetObject, String methodName,
                                                 Object[] args, Class<?>[] paramTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        if (paramTypes == null) {
            paramTypes = EmptyArrays.EMPTY_TYPES;
        }
        Method method = findExactMethod(targetObject.getClass(), methodName, paramTypes);
        if (method == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, methodName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(targetObject.getClass().getName()).toString();
            throw new NoSuchMethodException(message);
        }
        return method.invoke(targetObject, args);
    }

    // ========== 方法查找 ==========

    /**
     * 精确匹配查找方法
     * 使用 getMethod 查找，再通过 toPublicMethod 规范化到真正的 public 访问。
     *
     * @param clazz      目标类
     * @param methodName 方法名
     * @param paramTypes 参数类型
     * @return 找到的方法，未找到返回 null
     */
    public static Method findExactMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        try {
            Method method = clazz.getMethod(methodName, paramTypes);    // 原始 public 查找（禁止访问 private 方法）
            return toPublicMethod(method);  // 规范化：提升到最外层的 public 访问声明
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * 将任意 Method 规范化为真正可调用的 public 方法
     * <p>
     * 处理由于多层继承/接口匹配导致的访问级别不一致。
     * 算法：
     * <ol>
     *   <li>非 public 或合成方法 → 返回 null</li>
     *   <li>声明类即为 public → 直接返回</li>
     *   <li>从声明类的接口开始向上搜索 public 方法</li>
     *   <li>未找到则返回 public 父类中的同签名方法（可能为 null）</li>
     * </ol>
     * </p>
     *
     * @param method 原始方法
     * @return 规范化后的方法，不可访问返回 null
     */
    public static Method toPublicMethod(Method method) {
        if (!ReflectUtil.isAccessibleMember(method)) {
            return null;
        }
        Class<?> declaringClass = method.getDeclaringClass();
        if (Modifier.isPublic(declaringClass.getModifiers())) {
            return method;
        } else {
            String methodName = method.getName();
            Class<?>[] parameterTypes = method.getParameterTypes();
            Method publicMethod;
            // 优先从接口中找同签名的 public 方法
            if ((publicMethod = findInterfaceMethod(declaringClass, methodName, parameterTypes)) != null) {
                return publicMethod;
            } else {
                // 再从父类中找同签名的 public 方法
                return findSuperclassMethod(declaringClass, methodName, parameterTypes);
            }
        }
    }

    // ========== 宽松匹配调用 ==========

    /**
     * 宽松静态方法调用（自动推断参数类型）
     * 允许基本类型装箱/拆箱和类型拓宽转换，通过距离算法找最佳重载。
     *
     * @param targetClass 目标类
     * @param methodName  方法名
     * @param args        参数数组（null 视为空参数）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeStaticLoose(Class<?> targetClass, String methodName, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        int argCount = args.length;
        Class<?>[] paramTypes = new Class[argCount];
        for (int i = 0; i < argCount; i++) {
            paramTypes[i] = args[i] == null ? null : args[i].getClass();
        }
        return invokeStaticLooseWithTypes(targetClass, methodName, args, paramTypes);
    }

    /**
     * 宽松静态方法调用（显式指定参数类型）
     *
     * @param targetClass 目标类
     * @param methodName  方法名
     * @param args        参数值（null 视为空参数）
     * @param paramTypes  参数类型（null 视为空参数类型）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeStaticLooseWithTypes(Class<?> targetClass, String methodName,
                                                    Object[] args, Class<?>[] paramTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (paramTypes == null) {
            paramTypes = EmptyArrays.EMPTY_TYPES;
        }
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        Method method = MethodInvoker.findBestMethod(targetClass, methodName, paramTypes);
        if (method == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, methodName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(targetClass.getName()).toString();
            throw new NoSuchMethodException(message);
        }
        return method.invoke(null, args);
    }

    /**
     * 宽松实例方法调用（自动推断参数类型）
     *
     * @param targetObject 目标对象
     * @param methodName   方法名
     * @param args         参数数组（null 视为空参数）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeInstanceLoose(Object targetObject, String methodName, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        int argCount = args.length;
        Class<?>[] paramTypes = new Class[argCount];
        for (int i = 0; i < argCount; i++) {
            paramTypes[i] = args[i] == null ? null : args[i].getClass();
        }
        return invokeInstanceLooseWithTypes(targetObject, methodName, args, paramTypes);
    }

    /**
     * 宽松实例方法调用（显式指定参数类型）
     * <p>
     * 允许基本类型装箱/拆箱和类型拓宽转换，通过距离算法找最佳重载。
     * </p>
     *
     * @param targetObject 目标对象
     * @param methodName   方法名
     * @param args         参数值（null 视为空参数）
     * @param paramTypes   参数类型（null 视为空参数类型）
     * @return 方法返回值
     * @throws NoSuchMethodException     方法不存在
     * @throws IllegalAccessException    调用权限不足
     * @throws InvocationTargetException 目标方法内部抛出异常
     */
    public static Object invokeInstanceLooseWithTypes(Object targetObject, String methodName,
                                                      Object[] args, Class<?>[] paramTypes)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        if (paramTypes == null) {
            paramTypes = EmptyArrays.EMPTY_TYPES;
        }
        if (args == null) {
            args = EmptyArrays.EMPTY_ARGS;
        }
        Method method = MethodInvoker.findBestMethod(targetObject.getClass(), methodName, paramTypes);
        if (method == null) {
            StringBuilder builder = new StringBuilder();
            String message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, methodName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(targetObject.getClass().getName()).toString();
            throw new NoSuchMethodException(message);
        }
        return method.invoke(targetObject, args);
    }

    // ========== 辅助查找方法 ==========

    /**
     * 在接口树中查找 public 方法
     * 从给定类开始，逐层向上搜索类自身和超类实现的接口。
     *
     * @param clazz      起始类
     * @param methodName 方法名
     * @param paramTypes 参数类型
     * @return 找到的方法，未找到返回 null
     */
    public static Method findInterfaceMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        Method method = null;
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            Class<?>[] interfaces = currentClass.getInterfaces();
            label:
            for (int i = 0; i < interfaces.length; i++) {
                if (Modifier.isPublic(interfaces[i].getModifiers())) {
                    try {
                        method = interfaces[i].getDeclaredMethod(methodName, paramTypes);
                    } catch (NoSuchMethodException e) {
                        // Ignore.
                    }
                    if (method != null) {
                        break;  // 当前接口找到 → 停止搜索
                    } else {
                        // 当前接口未找到 → 递归搜索该接口继承的接口
                        method = findInterfaceMethod(interfaces[i], methodName, paramTypes);
                        if (method != null) {
                            break label;
                        }
                    }
                }
            }
            currentClass = currentClass.getSuperclass();
        }
        return method;
    }

    /**
     * 在 public 父类中查找方法
     * 逐层向上搜索，找到第一个 public 父类即停止。
     *
     * @param clazz      起始类
     * @param methodName 方法名
     * @param paramTypes 参数类型
     * @return 找到的方法，未找到返回 null
     */
    public static Method findSuperclassMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        Class<?> superclass = clazz.getSuperclass();
        while (superclass != null) {
            if (Modifier.isPublic(superclass.getModifiers())) {
                try {
                    return superclass.getMethod(methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    return null;
                }
            }
            superclass = superclass.getSuperclass();
        }
        return null;
    }

    /**
     * 宽松匹配查找最佳方法
     * <p>
     * 先按精确签名查找，找到则 makeAccessible 后返回；
     * 否则遍历所有 public 方法，通过参数兼容检查（允许装箱/拆箱）+ 距离比较选出最佳。
     * </p>
     *
     * @param clazz      目标类
     * @param methodName 方法名
     * @param paramTypes 实参类型
     * @return 最佳匹配方法，未找到返回 null
     */
    public static Method findBestMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        try {
            Method method = clazz.getMethod(methodName, paramTypes);
            ReflectUtil.makeAccessible(method);
            return method;
        } catch (NoSuchMethodException e) {
            // Ignore
        }

        Method bestMatch = null;

        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName)
                && ClassTypes.isAssignable(paramTypes, method.getParameterTypes(), true)) {
                Method candidate = MethodInvoker.toPublicMethod(method);
                if (candidate != null) {
                    if (bestMatch == null
                        || ReflectUtil.compareSpecificity(candidate.getParameterTypes(),
                        bestMatch.getParameterTypes(), paramTypes) < 0) {
                        bestMatch = candidate;
                    }
                }
            }
        }

        if (bestMatch != null) {
            ReflectUtil.makeAccessible(bestMatch);
        }

        return bestMatch;
    }
}
