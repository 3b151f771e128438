package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

import text.ClassTypes;

/**
 * 反射操作工具类
 * 负责 Method、Field、Constructor 等 AccessibleObject 的可访问性检查、
 * 参数距离计算等辅助功能。
 */
public abstract class ReflectUtil {

    // ========== 权限掩码 ==========

    /**
     * 访问级别掩码（private | public | protected）
     */
    public static final int ACCESS_MASK = Modifier.PRIVATE | Modifier.PUBLIC | Modifier.PROTECTED;

    // ========== 基本类型 ==========

    /**
     * 所有基本类型的升序数组
     * <p>
     * 顺序：byte -> short -> char -> int -> long -> float -> double
     * 用于 primitiveDistance 的等级计算
     * </p>
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {
        byte.class,
        short.class,
        char.class,
        int.class,
        long.class,
        float.class,
        double.class
    };

    // ========== 参数距离计算 ==========

    /**
     * 计算参数 arg 能转换为 param 所需的"距离"成本。
     * <p>
     * 距离值越小表示匹配越精确（类型越接近）。
     * <ul>
     *   <li>完全匹配: 0.0</li>
     *   <li>基本类型拓宽: 0.1 × 级别差</li>
     *   <li>拆箱 + 拓宽: 0.1 + 0.1 × 级别差</li>
     *   <li>子类向上搜索: 1.0 × 层级数</li>
     *   <li>接口匹配: 0.25 + 1.0 × 深度</li>
     *   <li>沿继承链未找到匹配: 1.0 × 层级数 + 1.5</li>
     * </ul>
     * </p>
     *
     * @param arg   实参类型（形参为引用类型时可为 null）
     * @param param 形参类型
     * @return 转换距离
     */
    public static float distance(Class<?> arg, Class<?> param) {
        if (param.isPrimitive()) {
            return primitiveDistance(arg, param);
        } else {
            float distance = 0.0f;
            Class<?> current = arg;
            // 沿继承链向上搜索
            while (current != null && !param.equals(current)) {
                if (param.isInterface() && ClassTypes.implementsInterface(current, param)) {
                    distance += 0.25f;
                    break;
                }
                distance += 1.0f;
                current = current.getSuperclass();
            }
            if (current == null) {
                distance += 1.5f;  // 搜到 Object 仍未匹配
            }
            return distance;
        }
    }

    /**
     * 计算参数数组的总距离
     *
     * @param arguments 实参类型数组
     * @param params    形参类型数组
     * @return 累计距离
     */
    public static float totalDistance(Class<?>[] arguments, Class<?>[] params) {
        float distance = 0.0f;
        for (int i = 0; i < arguments.length; i++) {
            distance += distance(arguments[i], params[i]);
        }
        return distance;
    }

    /**
     * 比较两个方法的特异性
     * <p>
     * 距离越小（更精确匹配）= 更特异
     * </p>
     *
     * @param aParams     方法 A 的形参类型
     * @param bParams     方法 B 的形参类型
     * @param arguments   实参类型数组
     * @return 负值表示 A 更特异，0 表示相同，正值表示 B 更特异
     */
    public static int compareSpecificity(Class<?>[] aParams, Class<?>[] bParams, Class<?>[] arguments) {
        float distA = totalDistance(arguments, aParams);
        float distB = totalDistance(arguments, bParams);
        return distA < distB ? -1 : distB < distA ? 1 : 0;
    }

    // ========== 可访问性检查 ==========

    /**
     * 尝试将成员标记为可访问
     * <p>
     * 仅当成员为 public 且其声明类为 package-private 时才调用 setAccessible(true)，
     * 其他情况保持原状。
     * SecurityException 被静默忽略。
     * </p>
     *
     * @param accessible 可访问对象
     */
    public static void makeAccessible(AccessibleObject accessible) {
        if (accessible != null && !accessible.isAccessible()) {
            Member member = (Member) accessible;
            if (Modifier.isPublic(member.getModifiers()) && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
                try {
                    accessible.setAccessible(true);
                } catch (SecurityException se) {
                    // 忽略
                }
            }
        }
    }

    /**
     * 判断成员是否可安全作为候选方法/字段
     * 排除合成成员（由编译器生成，如桥接方法）。
     *
     * @param member 成员
     * @return 如果是可安全使用的公开成员则返回 true
     */
    public static boolean isAccessibleMember(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    // ========== 辅助方法 ==========

    /**
     * 基本类型距离的计算实现
     * <p>
     * 算法：从 arg 出发，沿 PRIMITIVE_TYPES 向上搜索到 param，
     * 每步累计 0.1 距离。如果 arg 不是基本类型，先转换为对应的基本类型并加 0.1。
     * </p>
     *
     * @param arg   实参类型
     * @param param 形参类型（必须是基本类型）
     * @return 转换距离
     */
    public static float primitiveDistance(Class<?> arg, Class<?> param) {
        float distance = 0.0f;
        Class<?> current = arg;
        if (!current.isPrimitive()) {
            distance += 0.1f;
            current = ClassTypes.toPrimitive(current);
        }
        for (int i = 0; current != param && i < PRIMITIVE_TYPES.length; i++) {
            if (current == PRIMITIVE_TYPES[i]) {
                distance += 0.1f;
                if (i < PRIMITIVE_TYPES.length - 1) {
                    current = PRIMITIVE_TYPES[i + 1];
                }
            }
        }
        return distance;
    }

    /**
     * 判断是否是 package-private 访问级别
     *
     * @param modifiers 修饰符掩码
     * @return 如果三个访问标志位全为 0 则返回 true
     */
    public static boolean isPackagePrivate(int modifiers) {
        return (modifiers & ACCESS_MASK) == 0;
    }
}
