/*
 * Keeps a process-wide set of strings and answers membership questions on it. One shared instance
 * is reached through the companion and the static accessors. The add, contains, containsObject and
 * clear methods all act on its single HashSet. Errors inside these operations are logged through
 * AppLog, and lookups then answer false.
 */
package app.filter;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.log.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.util.HashSet;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOOo/Oooo000;",
        "", "", "", "", "serviceName", "", "", "obj", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6,
        0})
public final class NameRegistry {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final NameRegistry sInstance = new NameRegistry();
    // Duplicates collapse, so adding a name twice leaves one entry and a single clear removes it.
    @NotNull
    public final HashSet<String> names;

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOOo/Oooo000$OooO00o;",
            "", "LOooOOOo/Oooo000;", "", "sInstance", "LOooOOOo/Oooo000;", "<init>", "()V", "core_release"}, k = 1, mv = {1,
            6, 0})
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final NameRegistry getInstance() {
            return NameRegistry.getInstance();
        }

        // Synthetic overload used by Kotlin's default constructor call
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // A null name is rejected by the Kotlin check before the try block, so it throws instead of
    // being logged.
    public final void add(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            this.names.add(str);
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
        }
    }

    // Converts obj with String.valueOf, so a null obj is looked up as the text null and any other
    // object matches by its toString.
    public final boolean containsObject(@Nullable Object obj) {
        try {
            return contains(String.valueOf(obj));
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
            return false;
        }
    }

    public final void clear() {
        try {
            this.names.clear();
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
        }
    }

    // Exact, case-sensitive match, since HashSet compares with String.equals.
    public final boolean contains(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return this.names.contains(str);
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
            return false;
        }
    }

    public NameRegistry() {
        this.names = new HashSet<>();
    }

    // Backing accessor for the companion
    public static final NameRegistry getInstance() {
        return sInstance;
    }

    @JvmStatic
    @NotNull
    public static final NameRegistry getSharedInstance() {
        return Companion.getInstance();
    }
}
