/*
 * Launches a target activity for a process description by notifying a ProcessController and, for
 * targets outside the main process, also starting a launch intent from the host context. dispatch
 * sends a same-process or other-process announcement and asks VFActivityManagerStore for a launch
 * intent. It then sends a dispatch intent, typed as an activity, that wraps the original intent.
 * For other-process targets the launch intent gets new-task flags and the marshalled process info,
 * and its start is queued on the main-thread handler. The start signal opens when dispatch
 * finishes, whether or not it succeeded.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bradaro.Data.VFTargetProcessInfo;
import com.bradaro.Framework.service.VFActivityManagerStore;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ipc.ProcessController;

import app.log.AppLog;

import app.storage2.IntentRedirector;
import app.storage2.ParcelUtil;
import app.storage2.DataDirManager;

import app.core2.AppContextHolder;

import app.shared.Remark;
import app.shared.protocol.keys.Actions;
import app.shared.protocol.keys.Extras;
import app.shared.protocol.keys.ProcessNames;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO00o;", "", "Landroid/content/Intent;", "localIntent", "LOooOooo/o0OO00O;", "dispatcher", "Lcom/bradaro/Data/VFTargetProcessInfo;", "info", "", "isLandSpace", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
@Remark(content = "Temporary using")
public final class IntentDispatcher {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final IntentDispatcher INSTANCE = new IntentDispatcher();
    // Main-looper handler, so queued startActivity calls run on the UI thread.
    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO00o$OooO00o;", "", "LOooOOO/OooO00o;", "", "sInstance", "LOooOOO/OooO00o;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final IntentDispatcher getInstance() {
            return IntentDispatcher.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final IntentDispatcher getInstance() {
        return INSTANCE;
    }

    // Queues startActivityNow on the given dispatcher's main handler and returns at once, so the
    // start happens later.
    public static final void postStartActivity(final IntentDispatcher intentDispatcher, final Intent intent) {
        Intrinsics.checkNotNullParameter(intentDispatcher, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentDispatcher.mainHandler.post(new Runnable() {
            public final void run() {
                IntentDispatcher.startActivityNow(intent);
            }
        });
    }

    public static final void startActivityNow(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no stored context the intent is dropped, with no error and no log.
        Context context = AppContextHolder.Companion.getInstance().getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }

    // Same as dispatch with isLandSpace set to false.
    public final void sendIntent(@Nullable Intent intent, @NotNull ProcessController dispatcher, @NotNull VFTargetProcessInfo info) {
        Intrinsics.checkNotNullParameter(dispatcher, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatch(intent, dispatcher, info, false);
    }

    public final void dispatch(@Nullable Intent intent, @NotNull ProcessController dispatcher, @NotNull VFTargetProcessInfo info, boolean isLandSpace) {
        Intrinsics.checkNotNullParameter(dispatcher, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Announce where the target runs before the launch request itself
            if (isOtherProcess(info)) {
                dispatcher.sendIntent(new Intent().setAction(Actions.Companion.getActionOtherProcess()));
            } else {
                dispatcher.sendIntent(new Intent().setAction(Actions.Companion.getActionSameProcess()));
            }
            VFActivityManagerStore store = VFActivityManagerStore.instance.get();
            // A null intent throws here after the process announcement was already sent. The
            // exception is caught below and logged, and the start signal still opens.
            Intrinsics.checkNotNull(intent);
            Intent launchIntent = store.buildLaunchIntent(intent, info);
            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + launchIntent
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent dispatchIntent = new Intent();
            Actions.Companion actions = Actions.Companion;
            Intent action = dispatchIntent.setAction(actions.getActionDispatch());
            Extras.Companion extras = Extras.Companion;
            // The extra carries the original intent, not launchIntent built from it.
            dispatcher.sendIntent(action.putExtra(extras.getExtraType(), actions.getTypeActivity()).putExtra(extras.getExtraIntent(), intent));
            // A target outside the main process is started from the host context
            if (isOtherProcess(info)) {
                String firstSegment = DataDirManager.INSTANCE.getFirstSegment(info.getDataDir());
                // This extra goes on the original intent, not on launchIntent.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), firstSegment);
                IntentRedirector.addNewTaskFlags(launchIntent);
                // The process info is attached in whatever form ParcelUtil's marshallParcelable
                // returns, under the process-info key.
                launchIntent.putExtra(extras.getExtraProcessInfo(), ParcelUtil.instance.marshallParcelable(info));
                // The thread only posts to the main handler. The activity therefore starts after
                // dispatch has returned and after finally has opened the start signal.
                new Thread(new Runnable() {
                    public final void run() {
                        IntentDispatcher.postStartActivity(IntentDispatcher.this, launchIntent);
                    }
                }).start();
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
            // The finally block still runs before this return.
            return;
        } finally {
            info.getStartSignal().open();
        }
    }

    // A null process name counts as another process. For example, a name equal to getMainProcess()
    // gives false, while any other name, or null, gives true.
    public final boolean isOtherProcess(VFTargetProcessInfo vFTargetProcessInfo) {
        String r = vFTargetProcessInfo.getProcessName();
        if (r != null) {
            return !Intrinsics.areEqual((Object) r, (Object) ProcessNames.Companion.getMainProcess());
        }
        return true;
    }
}
