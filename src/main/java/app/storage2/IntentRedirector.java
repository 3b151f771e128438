/*
 * Builds the intents that send a launch through stub, proxy and stub-process components, and
 * rewrites the URIs inside intents for a given stub index. Each create method makes a fresh intent
 * aimed at a generated component class name in the main or ext package and stores the caller's
 * intent under an extra key; unwrapOriginalIntent later reads that extra back out. remapIntentUris
 * walks an intent's data, clip items, selected extras and nested intents, passes each URI through
 * VFStubProvider.toStubUri and changes the intent in place. Launch-mode and orientation checks
 * compare resolved ActivityInfo against static sets that the static initializer fills once, partly
 * by SDK level. Flag helpers test, copy, add and clear intent flag bits, and failures inside their
 * try blocks are logged and turned into null, false or no-op results.
 */
package app.storage2;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.bradaro.stubs.VFProxyActivity;
import com.bradaro.stubs.VFStubActivityGroup;
import com.bradaro.stubs.VFStubProcessGroup;
import com.bradaro.stubs.VFStubProvider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.core.PackageRegistry;
import app.core2.AppContextHolder;
import app.hiddenapi.ProcessContext;
import app.log.AppLog;
import info.AppInfo;
import runtime.shared.config.ExtrasKeys;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/OooOO0O;", "", "Landroid/content/pm/ActivityInfo;", "activityInfo", "", "", "", "", "Landroid/content/Intent;", "intent", "", "iFreeStub", "isExt", "iSingle", "", "remoteIntentCouldBeLauncher", "", "", "", "stubId", "intentRemote", "intentWannaStart", "flag", "b", "originIntent", "newIntent", "", "strKey", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class IntentRedirector {
    // Read by copyIntentTypeForDebug for every stub intent built here; it is static and is written
    // through setDebugEnabled.
    public static boolean debugEnabled;
    // Shared instance through which the static methods reach the instance helpers such as
    // remapExtraUri and copyIntentTypeForDebug.
    @NotNull
    public static final IntentRedirector INSTANCE = new IntentRedirector();
    // Holds the screenOrientation values that isFixedOrientation treats as fixed; the static
    // initializer fills it.
    @NotNull
    public static final HashSet<Integer> orientationSet;
    // Packages for which isSingleTaskActivity returns false before it checks the launch mode.
    @NotNull
    public static final HashSet<String> excludedPackages;
    // Holds the launchMode values that isSingleLaunchIntent and isSingleLaunchActivity count as
    // single-launch.
    @NotNull
    public static final HashSet<Integer> singleLaunchModes;
    // Holds the launchMode values counted by isSingleTaskActivity; what it contains depends on the
    // SDK level when the class loads.
    @NotNull
    public static final HashSet<Integer> singleTaskModes;

    // Rewrites URIs for stub index iFreeStub by changing the given intent and returning that same
    // instance; null input returns null. If a step throws, the error is logged and the intent
    // comes back with whatever changes were made before the failure, so a caller cannot tell a
    // full rewrite from a partial one.
    @JvmStatic
    @Nullable
    public static final Intent remapIntentUris(@Nullable Intent intent, int iFreeStub) {
        if (intent == null) {
            return null;
        }
        try {
            // A nested intent stored under a decoded key is remapped recursively and written back,
            // so URIs inside wrapped intents get the same stub index.
            Intent nestedIntent = (Intent) intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (nestedIntent != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INSTANCE.remapIntentUris(nestedIntent, iFreeStub));
            }
            Uri data = intent.getData();
            if (data != null) {
                // The existing MIME type is passed in again because setDataAndType replaces both
                // fields, while setData alone would clear the type.
                intent.setDataAndType(VFStubProvider.Companion.toStubUri(data, iFreeStub), intent.getType());
            }
            // The clip is rebuilt only when its first item's URI changes
            ClipData clipData = intent.getClipData();
            if (clipData != null && clipData.getItemCount() >= 0) {
                ClipData.Item itemAt = clipData.getItemAt(0);
                Uri uri = itemAt.getUri();
                if (uri != null) {
                    Uri remappedUri = VFStubProvider.Companion.toStubUri(uri, iFreeStub);
                    // When toStubUri returns an equal URI nothing is rebuilt, and the original
                    // ClipData object stays on the intent.
                    if (!Intrinsics.areEqual(remappedUri, uri)) {
                        // The new clip keeps the old description and the first item's text, HTML
                        // and intent, with only its URI swapped.
                        ClipData remappedClip = new ClipData(clipData.getDescription(), new ClipData.Item(itemAt.getText(), itemAt.getHtmlText(), itemAt.getIntent(), remappedUri));
                        int itemCount = clipData.getItemCount();
                        // The remaining items are copied in order from index 1; items without a
                        // URI are copied unchanged, so the new clip has the same item count as the
                        // old one.
                        for (int index = 1; index < itemCount; index++) {
                            ClipData.Item nextItem = clipData.getItemAt(index);
                            Uri uri2 = nextItem.getUri();
                            if (uri2 != null) {
                                uri2 = VFStubProvider.Companion.toStubUri(uri2, iFreeStub);
                            }
                            remappedClip.addItem(new ClipData.Item(nextItem.getText(), nextItem.getHtmlText(), nextItem.getIntent(), uri2));
                        }
                        intent.setClipData(remappedClip);
                    }
                }
            }
            // Two extras under decoded keys, each a single URI or a URI list, are rewritten by
            // remapExtraUri only when present.
            if (intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                INSTANCE.remapExtraUri(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), iFreeStub);
            }
            if (intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                INSTANCE.remapExtraUri(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), iFreeStub);
            }
            // The array extra is rebuilt as Intent[]: each Intent element is remapped recursively,
            // and any element that is not an Intent stays null at its position, so [intentA,
            // bundle] becomes [remapped intentA, null].
            Parcelable[] parcelableArrayExtra = intent.getParcelableArrayExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (parcelableArrayExtra != null) {
                Intent[] intentArr = new Intent[parcelableArrayExtra.length];
                int length = parcelableArrayExtra.length;
                int index = 0;
                while (index < length) {
                    int next = index + 1;
                    if (parcelableArrayExtra[index] instanceof Intent) {
                        intentArr[index] = remapIntentUris((Intent) parcelableArrayExtra[index], iFreeStub);
                    }
                    index = next;
                }
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), intentArr);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return intent;
    }

    // Targets the S stub class whose name ends in stubId, an underscore and iFreeStub; for stubId
    // 3 and iFreeStub 1 the class name is the VFStubActivityS name followed by "3_1". The package
    // is this app's own package name, or a decoded fallback when that is null, and the component
    // lives in the ext or main package chosen by isExt. If app info or that package name is
    // missing, no component is set and only the package remains. Returns null if building the
    // intent throws.
    @JvmStatic
    @Nullable
    public static final Intent createIndexedStubActivityIntent(@Nullable Intent intent, int stubId, int iFreeStub, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                String packageName = packageInfoSource.getInstance().getPackageName();
                if (packageName == null) {
                    packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                stubIntent.setPackage(packageName);
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    // The '_' is appended as a character because the concatenation already started
                    // from a String; with an int on its left it would be added as the number 95.
                    stubIntent.setClassName(extPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId + '_' + iFreeStub);
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                String packageName = packageInfoSource.getInstance().getPackageName();
                if (packageName == null) {
                    packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                stubIntent.setPackage(packageName);
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId + '_' + iFreeStub);
                }
            }
            // The caller's intent travels under the original-intent key, and unwrapOriginalIntent
            // reads it back from the same key, so both sides must keep using
            // ExtrasKeys.getOriginalIntentKey.
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Plain stub variant: the class name is the VFStubActivity name with stubId appended, so
    // stubId 2 gives that name followed by "2". Unlike the indexed variants, the ext branch sets
    // no package, and the main branch sets the package to the main package name from app info,
    // which may be null.
    @JvmStatic
    @Nullable
    public static final Intent createStubActivityIntent(@Nullable Intent intent, int stubId, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    stubIntent.setClassName(extPackageName, VFStubActivityGroup.Companion.VFStubActivity.class.getName() + stubId);
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                AppInfo packageAppInfo = packageInfoSource.getInstance().getAppInfo();
                stubIntent.setPackage(packageAppInfo == null ? null : packageAppInfo.getMainPackageName());
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFStubActivityGroup.Companion.VFStubActivity.class.getName() + stubId);
                }
            }
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Default-argument bridge: bit 0 of mask means the intent argument was omitted
    public static void addNewTaskFlags$default(Intent intent, int mask, Object marker) {
        if ((mask & 1) != 0) {
            intent = null;
        }
        addNewTaskFlags(intent);
    }

    // Targets VFProxyActivity in the ext or main package and wraps the intent the same way as the
    // stub variants. It also stores the current process key from ProcessContext under the
    // process-key extra.
    @JvmStatic
    @Nullable
    public static final Intent createProxyActivityIntent(@Nullable Intent intent, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    stubIntent.setClassName(extPackageName, VFProxyActivity.class.getName());
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                AppInfo packageAppInfo = packageInfoSource.getInstance().getAppInfo();
                stubIntent.setPackage(packageAppInfo == null ? null : packageAppInfo.getMainPackageName());
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFProxyActivity.class.getName());
                }
            }
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getProcessKeyExtra(), ProcessContext.INSTANCE.getProcessKey());
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Resolves the intent through PackageRegistry and applies isFixedOrientation; a failure during
    // resolution is logged and gives false.
    @JvmStatic
    public static final boolean isFixedOrientationIntent(@NotNull Intent intent) {
        try {
            return isFixedOrientation(PackageRegistry.INSTANCE.getInstance().resolveActivityInfo(intent));
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    // True only when the activity's screenOrientation is in orientationSet, so 6 gives true and 1
    // gives false; null info gives false.
    @JvmStatic
    public static final boolean isFixedOrientation(@Nullable ActivityInfo activityInfo) {
        if (activityInfo != null) {
            try {
                if (orientationSet.contains(Integer.valueOf(activityInfo.screenOrientation))) {
                    return true;
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return false;
            }
        }
        return false;
    }

    // Loads the stub process class whose name is the VFStubProcess name with iFreeStub appended,
    // using that class's own loader, and builds an explicit intent for it from the holder's
    // context. The caller's intent goes under the stub-intent key rather than the original-intent
    // key, so unwrapOriginalIntent does not unwrap it. If no class exists for that index, the
    // ClassNotFoundException is logged and null is returned.
    @JvmStatic
    @Nullable
    public static final Intent createStubProcessIntent(@Nullable Intent intent, int iFreeStub) {
        try {
            Intent stubIntent = new Intent(AppContextHolder.Companion.getInstance().getContext(), VFStubProcessGroup.Companion.VFStubProcess.class.getClassLoader().loadClass(VFStubProcessGroup.Companion.VFStubProcess.class.getName() + iFreeStub));
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getStubIntentKey(), intent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Produces the same intent as createIndexedStubActivityIntent, because the trailing empty
    // string leaves the class name unchanged: stubId 3 and iFreeStub 1 still give the "3_1"
    // suffix.
    @JvmStatic
    @Nullable
    public static final Intent createIndexedStubActivitySuffixedIntent(@Nullable Intent intent, int stubId, int iFreeStub, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                String packageName = packageInfoSource.getInstance().getPackageName();
                if (packageName == null) {
                    packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                stubIntent.setPackage(packageName);
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    stubIntent.setClassName(extPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId + '_' + iFreeStub + "");
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                String packageName = packageInfoSource.getInstance().getPackageName();
                if (packageName == null) {
                    packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                stubIntent.setPackage(packageName);
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId + '_' + iFreeStub + "");
                }
            }
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // H stub variant, laid out like createStubActivityIntent but naming the VFStubActivityH class
    // with stubId appended.
    @JvmStatic
    @Nullable
    public static final Intent createStubActivityHIntent(@Nullable Intent intent, int stubId, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    stubIntent.setClassName(extPackageName, VFStubActivityGroup.Companion.VFStubActivityH.class.getName() + stubId);
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                AppInfo packageAppInfo = packageInfoSource.getInstance().getAppInfo();
                stubIntent.setPackage(packageAppInfo == null ? null : packageAppInfo.getMainPackageName());
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFStubActivityGroup.Companion.VFStubActivityH.class.getName() + stubId);
                }
            }
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Resolves the intent and looks up its launchMode in singleLaunchModes; when resolution gives
    // null the mode is taken as 0, which is not in the set, so the result is false.
    @JvmStatic
    public static final boolean isSingleLaunchIntent(@NotNull Intent intent) {
        try {
            ActivityInfo resolveActivityInfo = PackageRegistry.INSTANCE.getInstance().resolveActivityInfo(intent);
            return singleLaunchModes.contains(Integer.valueOf(resolveActivityInfo == null ? 0 : resolveActivityInfo.launchMode));
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    // An activity whose name equals a decoded name returns false before its launchMode is checked.
    // A null ActivityInfo passes the name comparison and falls through with mode 0, which also
    // gives false.
    @JvmStatic
    public static final boolean isSingleLaunchActivity(@Nullable ActivityInfo activityInfo) {
        try {
            if (Intrinsics.areEqual(activityInfo == null ? null : activityInfo.name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            return singleLaunchModes.contains(Integer.valueOf(activityInfo == null ? 0 : activityInfo.launchMode));
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    // S stub variant with only stubId appended and no iFreeStub suffix; otherwise it is laid out
    // like createStubActivityIntent.
    @JvmStatic
    @Nullable
    public static final Intent createStubActivitySIntent(@Nullable Intent intent, int stubId, boolean isExt) {
        try {
            Intent stubIntent = new Intent();
            if (isExt) {
                AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                String extPackageName;
                if (!(appInfo == null || (extPackageName = appInfo.getExtPackageName()) == null)) {
                    stubIntent.setClassName(extPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId);
                }
            } else {
                AppContextHolder.Companion packageInfoSource = AppContextHolder.Companion;
                AppInfo packageAppInfo = packageInfoSource.getInstance().getAppInfo();
                stubIntent.setPackage(packageAppInfo == null ? null : packageAppInfo.getMainPackageName());
                AppInfo appInfo = packageInfoSource.getInstance().getAppInfo();
                String mainPackageName;
                if (!(appInfo == null || (mainPackageName = appInfo.getMainPackageName()) == null)) {
                    stubIntent.setClassName(mainPackageName, VFStubActivityGroup.Companion.VFStubActivityS.class.getName() + stubId);
                }
            }
            stubIntent.putExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey(), intent);
            INSTANCE.copyIntentTypeForDebug(intent, stubIntent);
            return stubIntent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // True when launchMode is in singleTaskModes and the orientation is not fixed, so launchMode 2
    // with screenOrientation 0 gives false. Packages in excludedPackages return false first, and
    // the static initializer leaves that set empty.
    @JvmStatic
    public static final boolean isSingleTaskActivity(@Nullable ActivityInfo activityInfo) {
        try {
            if (CollectionsKt.contains(excludedPackages, activityInfo == null ? null : activityInfo.packageName)) {
                return false;
            }
            return singleTaskModes.contains(Integer.valueOf(activityInfo == null ? 0 : activityInfo.launchMode)) && !isFixedOrientation(activityInfo);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    // Adds four flag bits at once. Two of them, 268435456 and 524288, are the bits hasTaskFlags
    // tests, so any intent that passes through here satisfies hasTaskFlags afterwards. Null is
    // ignored.
    @JvmStatic
    public static final void addNewTaskFlags(@Nullable Intent intent) {
        if (intent != null) {
            try {
                intent.addFlags(268435456);
                intent.addFlags(134217728);
                intent.addFlags(2097152);
                intent.addFlags(524288);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    // Uses the target number from ProcessContext as the stub index for remapIntentUris.
    @JvmStatic
    @Nullable
    public static final Intent remapIntentUrisForCurrentUser(@Nullable Intent intent) {
        return INSTANCE.remapIntentUris(intent, ProcessContext.INSTANCE.getTargetNumber());
    }

    // Returns the intent that the create methods stored under the original-intent key, or the
    // input itself when that extra is absent, so calling it on an intent that was never wrapped
    // returns the same intent. Null input gives null, and a failure while reading the extra is
    // logged and gives null rather than the input.
    @JvmStatic
    @Nullable
    public static final Intent unwrapOriginalIntent(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            Intent originalIntent = (Intent) intent.getParcelableExtra(ExtrasKeys.INSTANCE.getOriginalIntentKey());
            if (originalIntent != null) {
                AppLog.Logger appLog = AppLog.instance;
                appLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + originalIntent);
                return originalIntent;
            }
            return intent;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    static {
        // Orientation values 0, 6 and 11 count as fixed. From SDK 31 on, launchMode 4 joins 3 and
        // 2 in singleTaskModes, while below that level only 3 and 2 are present; singleLaunchModes
        // holds 1 at every level.
        Integer[] orientations = {0, 6, 11};
        ArrayList orientationList = CollectionsKt.arrayListOf(orientations);
        orientationSet = new HashSet<>(orientationList);
        excludedPackages = SetsKt.hashSetOf(new String[0]);
        if (Build.VERSION.SDK_INT >= 31) {
            ArrayList launchModeList = CollectionsKt.arrayListOf(new Integer[]{1});
            singleLaunchModes = new HashSet<>(launchModeList);
            ArrayList taskModeList = CollectionsKt.arrayListOf(new Integer[]{3, 4, 2});
            singleTaskModes = new HashSet<>(taskModeList);
        } else {
            Integer[] launchModes = {1};
            ArrayList launchModeList = CollectionsKt.arrayListOf(launchModes);
            singleLaunchModes = new HashSet<>(launchModeList);
            Integer[] taskModes = {3, 2};
            ArrayList taskModeList = CollectionsKt.arrayListOf(taskModes);
            singleTaskModes = new HashSet<>(taskModeList);
        }
    }

    // Adds flag to targetIntent when hasFlag finds any of its bits on the source, so a multi-bit
    // flag such as 3 against source flags 2 adds the whole value 3. If either intent is null, only
    // a warning is logged.
    public final void copyFlagIfSet(int flag, @Nullable Intent intent, @Nullable Intent targetIntent) {
        try {
            if (intent == null || targetIntent == null) {
                AppLog.instance.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (hasFlag(flag, intent)) {
                AppLog.Logger appLog = AppLog.instance;
                appLog.debug(Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), flag));
                targetIntent.addFlags(flag);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Runs only when debugEnabled is set. It overwrites the target's MIME type with the source's
    // toString followed by its extras, which appear as "null" when absent. Intent.setType also
    // clears the target's data URI.
    public final void copyIntentTypeForDebug(@Nullable Intent intent, @Nullable Intent targetIntent) {
        try {
            if (debugEnabled && intent != null && targetIntent != null) {
                targetIntent.setType(Intrinsics.stringPlus(intent.toString(), intent.getExtras()));
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Replaces a single Uri extra, or an ArrayList extra of URIs, with stub URIs for iFreeStub.
    // The list loop stops at the first element that is not a Uri, and null results from toStubUri
    // are dropped. The extra is written back only if at least one mapped URI was collected, so a
    // list that does not start with a Uri is left as it was.
    public final void remapExtraUri(Intent intent, String strKey, int iFreeStub) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object value = extras.get(strKey);
                if (value instanceof Uri) {
                    intent.putExtra(strKey, VFStubProvider.Companion.toStubUri((Uri) value, iFreeStub));
                } else if (value instanceof ArrayList) {
                    ArrayList arrayList = new ArrayList();
                    boolean mapped = false;
                    for (Object item : (ArrayList) value) {
                        if (!(item instanceof Uri)) {
                            break;
                        }
                        Uri mappedUri = VFStubProvider.Companion.toStubUri((Uri) item, iFreeStub);
                        if (mappedUri != null) {
                            arrayList.add(mappedUri);
                            mapped = true;
                        }
                    }
                    if (mapped) {
                        intent.putExtra(strKey, arrayList);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Instance setter for the static debugEnabled field, so every caller of INSTANCE shares one
    // value.
    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    // True when any bit of flag is set in the intent's flags, so flag 3 against flags 2 gives
    // true; a null intent gives false.
    public final boolean hasFlag(int flag, @Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        return (flag & intent.getFlags()) != 0;
    }

    // Clears every bit of flag and keeps the rest, so flags 7 with flag 3 become 4; a null intent
    // is ignored.
    public final void removeFlag(int flag, @Nullable Intent intent) {
        if (intent != null) {
            intent.setFlags((~flag) & intent.getFlags());
        }
    }

    public final void copyFlags(@Nullable Intent intent, @Nullable Intent targetIntent) {
        if (intent != null && targetIntent != null) {
            try {
                Iterator iterator = CollectionsKt.arrayListOf(new Integer[]{}).iterator();
                while (iterator.hasNext()) {
                    INSTANCE.copyFlagIfSet(((Number) iterator.next()).intValue(), intent, targetIntent);
                }
                // If the source has either bit tested by hasTaskFlags, the target gains 134217728,
                // which is one of the bits addNewTaskFlags also sets.
                if (INSTANCE.hasTaskFlags(intent)) {
                    targetIntent.addFlags(134217728);
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    // True when either 268435456 or 524288 is set in the intent's flags; null gives false.
    public final boolean hasTaskFlags(Intent intent) {
        if (intent == null) {
            return false;
        }
        if ((intent.getFlags() & 268435456) != 0) {
            return true;
        }
        return (intent.getFlags() & 524288) != 0;
    }
}
