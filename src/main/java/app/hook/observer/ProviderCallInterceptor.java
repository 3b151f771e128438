/*
 * Intercepts reflective provider calls, routes them by method name and rewrites their arguments in
 * place before the default observer runs them. intercept logs the call, asks dispatch for a result
 * code paired with a value, and turns that code into the object it returns. dispatch sends one
 * decoded method name to onQuery and another to onInsert; both edit the arguments taken from the
 * invocation, then ask for pass-through. Argument positions come from getArgumentOffset, which
 * depends on the platform version. The key strings are decoded once in the constructor and shared
 * by every call.
 */
package app.hook.observer;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import app.core2.AppContextHolder;
import app.core2.SandboxAppLoader;
import app.hook3.Interceptor;
import app.hook3.MethodInvocation;
import app.hook3.SilentDefaultObserver;
import kotlin.Pair;
import app.core.PackageRegistry;
import strings.StringDecoder;
import app.log.AppLog;
import app.log.RomDetector;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

public final class ProviderCallInterceptor implements Interceptor {

    // Result codes returned by dispatch(): let the default observer handle the call,
    // return null, or return the pair's second value.
    public int passThrough;
    public final int returnNull = 1;
    public final int returnValue = 2;

    /**
     * Bundle key under which onQuery reads the selection on Oreo and later, and where it writes
     * the replacement.
     */
    public final String selectionKey;

    /**
     * Bundle key whose value onQuery replaces with a one-element array holding the host package
     * name.
     */
    public final String selectionArgsKey;

    public final String sortOrderKey;

    /**
     * onInsert checks this key's value against PackageRegistry and, if the value is not
     * registered, overwrites it with the host package name.
     */
    public final String ownerKey;

    public final String secondRemovedKey;

    public final String visibleFlagKey;

    public final String firstRemovedKey;

    /**
     * If present on insert, its value is removed and re-stored, with a decoded prefix, under the
     * first free key built from indexedKeyPrefix.
     */
    public final String relocatedKey;

    public final String visibleInDownloadsUiKey;

    public final String visibilityKey;

    public final String descriptionKey;

    public final String legacyStatusKey;

    /**
     * Key holding a URI string whose path onInsert may point at the sandboxed app's storage.
     */
    public final String dataUriKey;

    public final String indexedKeyPrefix;

    /**
     * Both keys are removed from every insert that reaches the rewrite step.
     */
    public final String[] removedKeys;

    public ProviderCallInterceptor() {
        // Keys are decoded once here, but the other literals in onInsert, onQuery, intercept and
        // dispatch are decoded on each call.
        this.selectionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.selectionArgsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.sortOrderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.ownerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.secondRemovedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.visibleFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.firstRemovedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.relocatedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.visibleInDownloadsUiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.visibilityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.descriptionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.legacyStatusKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.dataUriKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.indexedKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.removedKeys = new String[]{firstRemovedKey, secondRemovedKey};
    }

    // Shift of the provider call arguments, which depends on the platform's call signature.
    public final int getArgumentOffset() {
        // Example: API 30 is R but not S, so the offset is 2 and onInsert reads its values from
        // index 3. API 31 and later gives 1, API 18 through 29 gives 1, and older versions give 0.
        return RomDetector.isAtLeastS() ? 1 : RomDetector.isAtLeastR() ? 2 : Build.VERSION.SDK_INT >= 18 ? 1 : 0;
    }

    public final Pair<Integer, Object> onInsert(Object[] objArr) {
        int argumentOffset = getArgumentOffset();
        // The values sit one slot after the offset. A null there throws, and intercept catches the
        // exception, logs it and returns null.
        Object obj = objArr[argumentOffset + 1];
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ContentValues contentValues = (ContentValues) obj;
        String asString = contentValues.getAsString(ownerKey);
        // Values already attributed to a registered package are passed through unchanged.
        if (PackageRegistry.Companion.getInstance().isPackageRegistered(asString)) {
            return new Pair<>(this.passThrough, null);
        }
        String n = AppContextHolder.Companion.getInstance().getHostPackageName();
        contentValues.put(ownerKey, n);
        contentValues.put(visibilityKey, 1);
        if (contentValues.containsKey(relocatedKey)) {
            String asString2 = contentValues.getAsString(relocatedKey);
            contentValues.remove(relocatedKey);
            // Move the value to the first free indexed key.
            int i = 0;
            // Example: if the prefix with 0 and the prefix with 1 are both taken, the loop stops
            // at i = 2, so earlier indexed values are never overwritten.
            while (contentValues.containsKey(indexedKeyPrefix + i)) {
                i++;
            }
            contentValues.put(indexedKeyPrefix + Integer.valueOf(i), StringDecoder.decode(new byte[]{}, new byte[]{}) + asString2);
        }
        if (!contentValues.containsKey(visibleFlagKey)) {
            contentValues.put(visibleFlagKey, Boolean.TRUE);
        }
        // Only before Nougat is the legacy status forced to 3.
        if (!RomDetector.isAtLeastNougat()) {
            contentValues.put(legacyStatusKey, 3);
        }
        // Removal runs after the owner and visibility writes, so a removed key that equals one of
        // them would drop that write.
        String[] strArr = this.removedKeys;
        int length = strArr.length;
        int i2 = 0;
        while (i2 < length) {
            String str = strArr[i2];
            i2++;
            contentValues.remove(str);
        }
        // The host package name is also stored under a further decoded key.
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
        String asString3 = contentValues.getAsString(dataUriKey);
        if (!TextUtils.isEmpty(asString3)) {
            // Only the URI's path is compared. Empty paths and absent URIs leave the value
            // untouched.
            String path = Uri.parse(asString3).getPath();
            Context baseContext2 = SandboxAppLoader.Companion.getInstance().getBaseContext2();
            if (!TextUtils.isEmpty(path)) {
                // With no base context, packageName is null, yet both templates are still
                // formatted with it.
                String packageName = baseContext2 == null ? null : baseContext2.getPackageName();
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{packageName}, 1));
                String absolutePath = new File(externalStorageDirectory, format).getAbsolutePath();
                File externalStorageDirectory2 = Environment.getExternalStorageDirectory();
                String format2 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{packageName}, 1));
                String absolutePath2 = new File(externalStorageDirectory2, format2).getAbsolutePath();
                // Redirect paths under the app's external directories to the sandboxed ones.
                if (path.startsWith(absolutePath)) {
                    if (baseContext2 != null) {
                        // A match under the first directory replaces the URI with the parent of
                        // the sandboxed app's external files directory. Nothing changes if the
                        // context or that directory is null.
                        File externalFilesDir = baseContext2.getExternalFilesDir(null);
                        if (externalFilesDir != null) {
                            contentValues.put(getDataUriKey(), Uri.fromFile(externalFilesDir.getParentFile()).toString());
                        }
                    }
                } else {
                    // The second directory is checked only when the first does not match, and it
                    // maps to the sandboxed app's OBB directory.
                    if (path.startsWith(absolutePath2) && baseContext2 != null) {
                        File obbDir = baseContext2.getObbDir();
                        if (obbDir != null) {
                            contentValues.put(getDataUriKey(), Uri.fromFile(obbDir).toString());
                        }
                    }
                }
            }
        }
        // All exits that do not throw return pass-through, so the rewritten values continue to the
        // default observer.
        return new Pair<>(this.passThrough, null);
    }

    @Override
    public Object intercept(MethodInvocation methodInvocation) {
        try {
            Method method = methodInvocation.getMethod();
            Object[] arguments = methodInvocation.getArguments();
            AppLog.Logger logger = AppLog.instance;
            // Logs the method and its arguments before dispatching.
            logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(methodInvocation.getArguments()) + '.');
            Pair<Integer, Object> dispatched = dispatch(method, arguments);
            int intValue = dispatched.getFirst().intValue();
            Object obj = null;
            // On pass-through, the default observer performs the call with the invocation's
            // current arguments, and its result is logged.
            if (intValue == this.passThrough) {
                SilentDefaultObserver defaultObserver = SilentDefaultObserver.DefaultHookHandler.getInstance();
                obj = defaultObserver.intercept(methodInvocation);
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + '.');
            } else if (intValue != this.returnNull) {
                if (intValue == this.returnValue) {
                    obj = dispatched.getSecond();
                }
            }
            return obj;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    public final Pair<Integer, Object> dispatch(Method method, Object[] objArr) {
        // A null method is passed through without inspecting arguments.
        if (method == null) {
            return new Pair<>(this.passThrough, null);
        }
        String name = method.getName();
        // Names other than the two decoded ones are passed through.
        return Objects.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{})) ? onQuery(objArr) : Objects.equals(name, StringDecoder.decode(new byte[]{}, new byte[]{})) ? onInsert(objArr) : new Pair<>(Integer.valueOf(this.passThrough), null);
    }

    public final String getDescriptionKey() {
        return this.descriptionKey;
    }

    public final Pair<Integer, Object> onQuery(Object[] objArr) {
        int argumentOffset = getArgumentOffset();
        Bundle bundle;
        String selection;
        // From Oreo on, the slot two after the offset holds a Bundle that may be null. Before
        // Oreo, that slot holds the selection string itself, and a null there throws.
        if (RomDetector.isAtLeastOreo()) {
            bundle = (Bundle) (objArr == null ? null : objArr[argumentOffset + 2]);
            selection = bundle == null ? null : bundle.getString(selectionKey);
        } else {
            Object arg = objArr == null ? null : objArr[argumentOffset + 2];
            if (arg == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            selection = (String) arg;
            bundle = null;
        }
        // Only one exact selection value is rewritten. A null selection or any other value passes
        // through unchanged.
        if (Objects.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), selection)) {
            String newSelection = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] strArr = {AppContextHolder.Companion.getInstance().getHostPackageName()};
            // When the Bundle is null, nothing is rewritten.
            if (RomDetector.isAtLeastOreo()) {
                if (bundle != null) {
                    bundle.remove(selectionKey);
                }
                if (bundle != null) {
                    bundle.remove(selectionArgsKey);
                }
                if (bundle != null) {
                    bundle.putString(selectionKey, newSelection);
                }
                if (bundle != null) {
                    bundle.putStringArray(selectionArgsKey, strArr);
                }
            } else {
                if (objArr != null) {
                    objArr[argumentOffset + 2] = newSelection;
                }
                if (objArr != null) {
                    // Before Oreo, the selection arguments sit one slot after the selection.
                    int i = argumentOffset + 3;
                    objArr[i] = strArr;
                }
            }
        }
        // onQuery always asks for pass-through, so the query runs with the edited selection.
        return new Pair<>(this.passThrough, null);
    }

    /**
     * onInsert reads this accessor when it writes the redirected URI.
     */
    public final String getDataUriKey() {
        return this.dataUriKey;
    }

    public final String getVisibleInDownloadsUiKey() {
        return this.visibleInDownloadsUiKey;
    }

    public final String getSelectionKey() {
        return this.selectionKey;
    }

    public final String getVisibilityKey() {
        return this.visibilityKey;
    }

    public final String getSelectionArgsKey() {
        return this.selectionArgsKey;
    }

    public final String getSortOrderKey() {
        return this.sortOrderKey;
    }
}
