/*
 * Sends log messages to Android logcat and, when file writing is switched on, also queues a copy
 * for a log file that a thread pool writes. All settings live in AppLog's static fields: tag,
 * enabled flag, file flag and executor. The static helpers forward to the one Logger instance,
 * whose methods read and write those same fields through AppLog's accessors. Each message method
 * checks the enabled flag, skips a null message, logs to logcat and, if the file flag is set,
 * hands the text to writeAsync. The tag starts as this class's simple name, set in the static
 * initializer.
 */
package app.log;

import android.util.Log;

import app.hiddenapi.FileHelper;
import strings.StringDecoder;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.io.File;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Metadata(
        bv = {}, d1 = "", d2 = {"LOooo000/OooO0o;", "", "<init>", "()V", "", "core_release"}, k = 1, mv = {1, 6, 0}
)
public final class AppLog {
    // Off by default, so messages go only to logcat until enableWriteToFile(true) is called.
    public static boolean writeToFile;
    @org.jetbrains.annotations.NotNull
    public static String tag;
    @org.jetbrains.annotations.NotNull
    public static final Logger instance = new Logger(null);
    // When false, every logging method returns without output and getStackTraceString returns an
    // empty string.
    public static boolean enabled = true;
    @org.jetbrains.annotations.NotNull
    public static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(8, 8, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

    @JvmStatic
    public static final void logError(@org.jetbrains.annotations.Nullable Throwable t) {
        instance.logError(t);
    }

    @JvmStatic
    @org.jetbrains.annotations.NotNull
    public static final String getStackTraceString(@org.jetbrains.annotations.Nullable Throwable t) {
        return instance.getStackTraceString(t);
    }

    @JvmStatic
    public static final void logDebug(@org.jetbrains.annotations.Nullable String msg) {
        instance.debug(msg);
    }

    @JvmStatic
    public static final void logErrorMessage(@org.jetbrains.annotations.Nullable String msg) {
        instance.logErrorMessage(msg);
    }

    @JvmStatic
    public static final void logWarning(@org.jetbrains.annotations.Nullable Throwable t) {
        instance.logWarning(t);
    }

    @JvmStatic
    public static final void enableLogging(boolean flag) {
        instance.setEnabled(flag);
    }

    @JvmStatic
    public static final void logInfo(@org.jetbrains.annotations.Nullable String msg) {
        instance.logInfo(msg);
    }

    @JvmStatic
    public static final void enableWriteToFile(boolean value) {
        instance.setWriteToFile(value);
    }

    @JvmStatic
    public static final void logWarningMessage(@org.jetbrains.annotations.Nullable String msg) {
        instance.logWarningMessage(msg);
    }

    /**
     * Logs the parts, each turned into text, separated by spaces.
     */
    public static final void log(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            // The space goes in only once the line already holds text, so an empty leading part
            // adds no separator: log("", "x") gives "x".
            if (line.length() > 0) {
                line.append(' ');
            }
            // Classes print as their simple name and String.valueOf turns null into "null", so
            // log(Foo.class, null, 3) gives "Foo null 3".
            line.append(part instanceof Class ? ((Class<?>) part).getSimpleName() : String.valueOf(part));
        }
        // With no parts this logs an empty string, which is not null and so is still written.
        instance.debug(line.toString());
    }

    public static final void debug(String label, String msg) {
        // Joins label and message with ": ", so debug("init", "done") logs "init: done" at debug
        // level.
        instance.debug(label + ": " + msg);
    }

    public static final void info(String label, String msg) {
        instance.logInfo(label + ": " + msg);
    }

    public static final void logValue(String name, int value) {
        // Same layout as debug, e.g. logValue("count", 3) logs "count: 3".
        instance.debug(name + ": " + value);
    }

    @org.jetbrains.annotations.NotNull
    public static final String getLogTag() {
        return instance.getTag();
    }

    // A null tag fails the not-null check in Logger.setTag before the shared tag changes.
    public static final void setLogTag(@org.jetbrains.annotations.NotNull String newTag) {
        instance.setTag(newTag);
    }

    // Methods taking a message skip null, while those taking a Throwable pass it straight to
    // Log.getStackTraceString, which yields an empty string for null.
    @Metadata(
            bv = {}, d1 = "", d2 = {"LOooo000/OooO0o$OooO00o;",
            "", "Ljava/util/concurrent/ThreadPoolExecutor;", "", "", "b", "", "", "", "", "msg",
            "", "", "t", "tag", "TAG", "Ljava/lang/String;", "()Ljava/lang/String;", "",
            "(Ljava/lang/String;)V", "getTAG$annotations", "()V", "LogStatus", "Z", "threadPoolExecutor",
            "Ljava/util/concurrent/ThreadPoolExecutor;", "writeToFileFlag", "<init>", "core_release"}, k = 1, mv = {1, 6, 0}
    )
    public static final class Logger {

        public final void setTag(@org.jetbrains.annotations.NotNull String tag) {
            Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.setTag(tag);
        }

        @org.jetbrains.annotations.NotNull
        public final String getTag() {
            return AppLog.getTag();
        }

        public final void setEnabled(boolean value) {
            AppLog.setEnabled(value);
        }

        public final void setWriteToFile(boolean value) {
            AppLog.setWriteToFile(value);
        }

        @org.jetbrains.annotations.NotNull
        public final ThreadPoolExecutor getThreadPoolExecutor() {
            return AppLog.getThreadPoolExecutor();
        }

        // Runs on the calling thread and writes one formatted line to the log file; writeAsync is
        // what moves it onto the pool.
        public static final void writeLogFile(String tag, String message) {
            Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(message, StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                int pid = android.os.Process.myPid();
                File file = new File(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String timestamp = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Date(), new Date(), new Date());
                Intrinsics.checkNotNullExpressionValue(timestamp, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Layout is timestamp, a space, then process id, tag and message joined by colons,
                // ending in CRLF; with pid 1234, tag "AppLog" and message "hi" the line ends in "
                // 1234:AppLog:hi\r\n".
                String line = timestamp + ' ' + pid + ':' + tag + ':' + message + "\r\n";

                if (!file.exists()) {
                    // The result of the create is reported to logcat at verbose level; if creation
                    // fails, exists() below is false and the append branch is taken.
                    boolean fileNewOrNot = file.createNewFile();
                    Log.v(AppLog.instance.getTag(), Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), fileNewOrNot));
                }
                // 100 * 1024 * 1024 = 104,857,600 bytes.
                long logFileSize = 100 * 1024 * 1024L;

                // Once the file grows past the limit it is overwritten instead of appended to
                if (file.exists() && file.length() > logFileSize) {
                    // The test is strictly greater, so a file of exactly 104,857,600 bytes is
                    // still appended to, while one of 104,857,601 bytes is replaced by this single
                    // line.
                    FileHelper.instance.write(file, line, false);
                } else {
                    FileHelper.instance.write(file, line, true);
                }

            } catch (Exception e) {
                // Any exception, including an I/O failure, ends here and is only noted at verbose
                // level, so it never reaches the pool task or the caller.
                Log.v(AppLog.instance.getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @JvmStatic
        public final void debug(@org.jetbrains.annotations.Nullable String msg) {
            // Logcat output happens in both branches; the file flag only adds a queued copy of the
            // same text.
            if (AppLog.getEnabled()) {
                if (msg != null) {
                    if (AppLog.getWriteToFile()) {
                        Log.d(getTag(), msg);
                        // The tag is read now and passed along, so the file gets the tag in force
                        // when the message was logged, even if it changes before the pool runs the
                        // write.
                        writeAsync(getTag(), msg);
                    } else {
                        Log.d(getTag(), msg);
                    }
                }
            }
        }

        public final void writeAsync(String tag, String msg) {

            // The returned Future is dropped; writeLogFile catches its own exceptions, so nothing
            // waits on or inspects it.
            getThreadPoolExecutor().submit(() -> {
                writeLogFile(tag, msg);
            });
        }

        @JvmStatic
        public final void logError(@org.jetbrains.annotations.Nullable Throwable t) {
            // There is no null check on t: Log.getStackTraceString(null) gives an empty string, so
            // a null throwable logs an empty error line.
            if (AppLog.getEnabled()) {
                if (AppLog.getWriteToFile()) {
                    Log.e(getTag(), Log.getStackTraceString(t));
                    String tag = getTag();
                    String stackTraceString = Log.getStackTraceString(t);
                    Intrinsics.checkNotNullExpressionValue(stackTraceString, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writeAsync(tag, stackTraceString);
                } else {
                    Log.e(getTag(), Log.getStackTraceString(t));
                }
            }
        }

        @JvmStatic
        @org.jetbrains.annotations.NotNull
        public final String getStackTraceString(@org.jetbrains.annotations.Nullable Throwable t) {
            // Returns an empty string both when logging is off and for a null throwable, so
            // callers can concatenate the result without a null check.
            if (!AppLog.getEnabled() || t == null) {
                return "";
            }

            String stackTraceString = Log.getStackTraceString(t);
            Intrinsics.checkNotNullExpressionValue(stackTraceString, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stackTraceString;
        }

        @JvmStatic
        public final void logErrorMessage(@org.jetbrains.annotations.Nullable String msg) {
            // Same flow as debug, but at error level.
            if (AppLog.getEnabled()) {
                if (msg != null) {
                    if (AppLog.getWriteToFile()) {
                        Log.e(getTag(), msg);
                        writeAsync(getTag(), msg);
                    } else {
                        Log.e(getTag(), msg);
                    }
                }
            }
        }

        @JvmStatic
        public final void logInfo(@org.jetbrains.annotations.Nullable String msg) {
            // Same flow as debug, at info level.
            if (AppLog.getEnabled()) {
                if (msg != null) {
                    if (AppLog.getWriteToFile()) {
                        Log.i(getTag(), msg);
                        writeAsync(getTag(), msg);
                    } else {
                        Log.i(getTag(), msg);
                    }
                }
            }
        }

        @JvmStatic
        public final void logWarning(@org.jetbrains.annotations.Nullable Throwable t) {
            // Mirrors logError at warning level, including the empty line for a null throwable.
            if (AppLog.getEnabled()) {
                if (AppLog.getWriteToFile()) {
                    Log.w(getTag(), Log.getStackTraceString(t));

                    String tag = getTag();
                    String stackTraceString = Log.getStackTraceString(t);
                    Intrinsics.checkNotNullExpressionValue(stackTraceString, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    writeAsync(tag, stackTraceString);

                } else {
                    Log.w(getTag(), Log.getStackTraceString(t));
                }
            }
        }

        @JvmStatic
        public final void logWarningMessage(@org.jetbrains.annotations.Nullable String msg) {
            // Same flow as debug, at warning level.
            if (AppLog.getEnabled()) {
                if (msg != null) {
                    if (AppLog.getWriteToFile()) {
                        Log.w(getTag(), msg);
                        writeAsync(getTag(), msg);
                    } else {
                        Log.w(getTag(), msg);
                    }
                }
            }
        }

        public Logger() {
        }

        // The instance field calls this with null; the marker argument is ignored.
        public Logger(DefaultConstructorMarker it) {
            this();
        }

        // Placeholder carrying the annotations of the tag property
        @JvmStatic
        public static void tagAnnotations() {
        }
    }

    public AppLog() {
    }

    static {
        // The default tag is "AppLog", this class's simple name, until setLogTag replaces it.
        String s = AppLog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(s, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tag = s;
    }

    public static final void setTag(String newTag) {
        // No null check is made here; only Logger.setTag checks for null.
        tag = newTag;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final boolean getEnabled() {
        return enabled;
    }

    public static final String getTag() {
        return tag;
    }

    public static final void setWriteToFile(boolean value) {
        writeToFile = value;
    }

    // Logger.writeAsync reads the executor through this getter, so assigning a new executor to the
    // public field redirects later file writes.
    public static final ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    public static final boolean getWriteToFile() {
        return writeToFile;
    }
}
