/*
 * Answers questions about the running device: Android API level thresholds, whether build fields
 * such as Build.MANUFACTURER, Build.BRAND and Build.DISPLAY match decoded constants, and whether
 * certain system properties are present or hold given values. Every key, class name, method name
 * and comparison constant is produced at run time by StringDecoder.decode, so none appears as a
 * literal. The nested SystemProps reads and writes properties by loading a class and calling its
 * static methods through reflection. It logs failures through AppLog and returns a caller-given or
 * empty fallback instead of throwing. The outer checks are static methods with no shared state,
 * built on these lookups and on Build, and can be called in any order.
 */
package app.log;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import strings.StringDecoder;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Method;
import java.util.Locale;

@Metadata(bv = {}, d1 = "", d2 = {"LOooo000/OooO00o;",
        "", "", "", "OooOoo0", "()Z", "isOppo$annotations", "()V", "isOppo", "", "", "()I",
        "getPreviewSDKInt$annotations", "previewSDKInt", "", "isNougat_1$annotations", "isNougat_1", "OooOo",
        "isNougat$annotations", "isNougat", "", "isOreo$annotations", "isOreo", "Oooo000",
        "isOreo_1$annotations", "isOreo_1", "Oooo00o", "isPie$annotations", "isPie", "OoooO0", "isSamsung$annotations",
        "isSamsung", "", "isMagicUI$annotations", "isMagicUI", "", "isEMUI$annotations", "isEMUI",
        "OooOo00", "isMIUI$annotations", "isMIUI", "OooOOO", "isFlyme$annotations", "isFlyme", "OooOO0",
        "isColorOS$annotations", "isColorOS", "", "isLetv$annotations", "isLetv", "",
        "isVivo$annotations", "isVivo", "Oooo0o0", "isR$annotations", "isR", "Oooo0O0", "isQ$annotations", "isQ",
        "", "isAndroid12$annotations", "isAndroid12", "Oooo0oO", "isS$annotations", "isS", "",
        "isAndroid12L$annotations", "isAndroid12L", "Oooo", "isSV2$annotations", "isSV2", "",
        "isAndroid13$annotations", "isAndroid13", "OoooO", "isT$annotations", "isT", "OooOOOo",
        "isHarmonyOSa$annotations", "", "<init>", "core_release"}, k = 1, mv = {1, 6, 0})
public final class RomDetector {

    // Singleton holder; every method here is static and reads no instance state, so callers do not
    // need it.
    @NotNull
    public static final RomDetector instance = new RomDetector();

    // Reads one property and compares it with a decoded constant ignoring case; a missing or
    // unreadable property arrives here as the empty string that get returns on failure.
    public static final boolean isSystemPropEqual() {
        String str = SystemProps.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StringsKt.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), str, true);
    }

    @JvmStatic
    public static final boolean isSystemPropUpperContains() {
        String str = SystemProps.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Locale locale = Locale.getDefault();
        // Throws NullPointerException with a decoded message if the value is null; nothing in this
        // method catches it.
        Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uppercases with the default locale, then searches case-sensitively, so only uppercase
        // letters in the constant can ever match, and the result can differ between locales whose
        // case rules differ.
        String strUpperCase = str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(strUpperCase, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StringsKt.contains((CharSequence) strUpperCase, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Metadata(bv = {}, d1 = "", d2 = {"LOooo000/OooO00o$OooO00o;",
            "", "", "key", "", "def", "", "", "", "val", "", "", "s", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class SystemProps {

        @NotNull
        public static final SystemProps instance = new SystemProps();

        // Loads a class by decoded name through this class's loader, finds its static method
        // taking one String, and invokes it with key; the class object is passed as the receiver,
        // which Method.invoke ignores for static methods. Any exception, whether a missing class
        // or method, a null result turned into NullPointerException, or a failed cast, is logged
        // and mapped to an empty string, so callers never receive null.
        @SuppressLint("PrivateApi")
        @JvmStatic
        @NotNull
        public static final String get(@Nullable String key) throws IllegalArgumentException {
            try {
                ClassLoader classLoader = SystemProps.class.getClassLoader();
                // Without a loader there is nothing to look the class up through, so the lookup is
                // skipped and the empty fallback is returned without logging.
                if (classLoader == null) {
                    return "";
                }
                Class<?> cls = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                Object objInvoke = method.invoke(cls, key);
                if (objInvoke == null) {
                    // Turns a null return into an exception so it reaches the catch below and is
                    // logged, leaving a single fallback path.
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return (String) objInvoke;
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return "";
            }
        }

        // Same reflective path as get, but calls the two-String overload and passes def to it;
        // when the call itself fails, def is returned after logging.
        @SuppressLint("PrivateApi")
        @JvmStatic
        @Nullable
        public static final String getOrDefault(@Nullable String key, @Nullable String def) throws IllegalArgumentException {
            try {
                ClassLoader classLoader = SystemProps.class.getClassLoader();
                if (classLoader == null) {
                    return "";
                }
                Class<?> cls = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
                Object objInvoke = method.invoke(cls, key, def);
                if (objInvoke == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return (String) objInvoke;
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return def;
            }
        }

        // Calls the (String, int) overload with val boxed and unboxes the Integer result; any
        // failure, including a result of another type, returns val, so getInt(k, 0) on a failed
        // lookup gives 0.
        @SuppressLint("PrivateApi")
        @JvmStatic
        public static final int getInt(@Nullable String s, int val) throws IllegalArgumentException {
            try {
                ClassLoader classLoader = SystemProps.class.getClassLoader();
                if (classLoader == null) {
                    return val;
                }
                Class<?> cls = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, Integer.TYPE);
                Object objInvoke = method.invoke(cls, s, Integer.valueOf(val));
                if (objInvoke == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ((Integer) objInvoke).intValue();
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return val;
            }
        }

        // Same pattern as getInt with the (String, long) overload and a Long result; val is the
        // fallback on every failure.
        @SuppressLint("PrivateApi")
        @JvmStatic
        public static final long getLong(@Nullable String key, long val) throws IllegalArgumentException {
            try {
                ClassLoader classLoader = SystemProps.class.getClassLoader();
                if (classLoader == null) {
                    return val;
                }
                Class<?> cls = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, Long.TYPE);
                Object objInvoke = method.invoke(cls, key, Long.valueOf(val));
                if (objInvoke == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ((Long) objInvoke).longValue();
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return val;
            }
        }

        // Same pattern with the (String, boolean) overload and a Boolean result; val is the
        // fallback on every failure.
        @SuppressLint("PrivateApi")
        @JvmStatic
        public static final boolean getBoolean(@Nullable String key, boolean val) throws IllegalArgumentException {
            try {
                ClassLoader classLoader = SystemProps.class.getClassLoader();
                if (classLoader == null) {
                    return val;
                }
                Class<?> cls = classLoader.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, Boolean.TYPE);
                Object objInvoke = method.invoke(cls, key, Boolean.valueOf(val));
                if (objInvoke == null) {
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ((Boolean) objInvoke).booleanValue();
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return val;
            }
        }

        // Resolves the class with Class.forName rather than this class's loader and calls its
        // (String, String) method with key and val; there is no return value, so a failure shows
        // up only in the log.
        @SuppressLint("PrivateApi")
        @JvmStatic
        public static final void set(@Nullable String key, @Nullable String val) throws IllegalArgumentException {
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
                method.invoke(cls, key, val);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }

        // True only for a non-empty value; because get maps failures to an empty string, an unset
        // key and a failed lookup both give false.
        @JvmStatic
        public static final boolean hasValue(@Nullable String key) {
            return !TextUtils.isEmpty(get(key));
        }
    }

    // Kotlin's equals with ignoreCase treats two nulls as equal and null against a non-null string
    // as unequal, so a null Build.MANUFACTURER does not throw here.
    public static final boolean isManufacturerMatch() {
        return StringsKt.equals(Build.MANUFACTURER, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    // API 24 is Android 7.0; each SDK_INT comparison below uses the first API level of the release
    // its name refers to.
    public static final boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static final boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static final boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= 28;
    }

    // Delegates to isAndroid12L, so it is true from API 32.
    public static final boolean isAtLeastSv2() {
        return isAndroid12L();
    }

    public static final boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static final boolean isAtLeastOreoMr1() {
        return Build.VERSION.SDK_INT >= 27;
    }

    public static final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static final boolean isAtLeastNougatMr1() {
        return Build.VERSION.SDK_INT >= 25;
    }

    // Delegates so both names share one threshold, API 31.
    public static final boolean isAtLeastS() {
        return isAndroid12();
    }

    // Delegates to isAndroid13, so it is true in exactly the same cases, the preview case
    // included.
    public static final boolean isAtLeastT() {
        return isAndroid13();
    }

    // True if either decoded constant matches, ignoring case: the first is compared with
    // Build.BRAND and the second with Build.MANUFACTURER, and the second test runs only when the
    // first fails.
    public static final boolean isBrandMatch() {
        return StringsKt.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND, true) || StringsKt.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER, true);
    }

    public static final boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static final boolean isAndroid12L() {
        return Build.VERSION.SDK_INT >= 32;
    }

    // A 12L build reporting a preview SDK also counts as the next release
    public static final boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33 || (isAndroid12L() && getPreviewSdkInt() > 0);
    }

    // Each hasValue call is a separate reflective lookup; evaluation stops at the first non-empty
    // property, so later keys are read only when earlier ones are empty or unreadable.
    public static final boolean isRomFlagSet() {
        return SystemProps.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{})) || SystemProps.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{})) || SystemProps.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Build.VERSION.PREVIEW_SDK_INT exists from API 23, so older devices skip it, and catching
    // Throwable also absorbs a linkage error if the field is absent. Release builds report 0
    // there, so 0 means no preview both when the field reads 0 and when it cannot be read.
    public static final int getPreviewSdkInt() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return Build.VERSION.PREVIEW_SDK_INT;
            } catch (Throwable unused) {
            }
        }
        return 0;
    }

    // Same short-circuit pattern as isRomFlagSet, over two keys.
    public static final boolean hasAnyRomProp() {
        return SystemProps.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{})) || SystemProps.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Three tests in order, the first true one winning: a non-empty property from hasSystemProp,
    // then an uppercased Build.DISPLAY starting with a decoded prefix, then a second property
    // containing a decoded substring. As in the uppercase check above, the prefix test is
    // case-sensitive after uppercasing.
    public static final boolean isDisplayVersionMatch() {
        if (hasSystemProp()) {
            return true;
        }
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String strUpperCase = display.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(strUpperCase, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (StringsKt.startsWith(strUpperCase, StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            return true;
        }
        String prop = SystemProps.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StringsKt.contains((CharSequence) prop, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    // Lowercases Build.DISPLAY with the default locale and searches case-sensitively, so only
    // lowercase letters in the constant can match.
    public static final boolean isDisplayLowerContains() {
        String display = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(display, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String strLowerCase = display.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(strLowerCase, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StringsKt.contains((CharSequence) strLowerCase, (CharSequence) StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    // Loads a class with Class.forName, looks up its public no-argument method, and returns true
    // only when the class's loader exists and has no parent and the method's result equals a
    // decoded constant. A class from the bootstrap loader reports a null loader and so gives
    // false; any exception along the way also gives false, with nothing logged.
    public static final boolean isSystemClassLoader() {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            Intrinsics.checkNotNullExpressionValue(method, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClassLoader classLoader = cls.getClassLoader();
            // Writes the loader to standard output on every call that gets this far, before the
            // checks run.
            System.out.println((Object) Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), classLoader));
            // equals is called on the decoded constant, so a null method result gives false rather
            // than throwing.
            return (classLoader != null && classLoader.getParent() == null) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(method.invoke(cls, new Object[0]));
        } catch (Exception e) {
            return false;
        }
    }

    // getInt's default of 0 means an unset or unreadable property gives false; only strictly
    // positive values count, so a negative value also gives false.
    public static final boolean hasSystemIntProp() {
        return SystemProps.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) > 0;
    }

    // Equivalent to SystemProps.hasValue for one decoded key.
    public static final boolean hasSystemProp() {
        return !TextUtils.isEmpty(SystemProps.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
