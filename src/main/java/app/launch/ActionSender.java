/*
 * Sends a caller's intent to another process as an action request through a ProcessController,
 * using one shared instance. sendAction first sends a bare same-process announcement. It then
 * sends a dispatch intent whose type extra marks it as an action and whose intent extra wraps the
 * caller's intent. After either success or failure the target's start signal is opened, so
 * anything waiting on it is released even when sending throws.
 */
package app.launch;

import android.content.Intent;

import com.bradaro.Data.VFTargetProcessInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.ipc.ProcessController;

import app.log.AppLog;

import app.shared.protocol.keys.Actions;
import app.shared.protocol.keys.Extras;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO0O0;", "", "Landroid/content/Intent;", "localIntent", "LOooOooo/o0OO00O;", "dispatcher", "Lcom/bradaro/Data/VFTargetProcessInfo;", "info", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ActionSender {
    // Companion whose getInstance returns the same INSTANCE as the static getInstance below.
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final ActionSender INSTANCE = new ActionSender();

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO0O0$OooO00o;", "", "LOooOOO/OooO0O0;", "", "sInstance", "LOooOOO/OooO0O0;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ActionSender getInstance() {
            return ActionSender.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final ActionSender getInstance() {
        return INSTANCE;
    }

    // The caller's intent is not modified and travels only as an extra of the dispatch intent. The
    // two sends happen in order, and if the first throws the second is skipped.
    public final void sendAction(@NotNull Intent intent, @NotNull ProcessController dispatcher, @NotNull VFTargetProcessInfo info) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(dispatcher, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(info, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Intent intent2 = new Intent();
            Actions.Companion actions = Actions.Companion;
            Intent action = intent2.setAction(actions.getActionSameProcess());
            dispatcher.sendIntent(action);
            Extras.Companion extras = Extras.Companion;
            Intent putExtra = new Intent().setAction(actions.getActionDispatch()).putExtra(extras.getExtraType(), actions.getTypeAction()).putExtra(extras.getExtraIntent(), intent);
            dispatcher.sendIntent(putExtra);
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers never see an exception from
            // sendAction.
            AppLog.instance.logError(e);
        } finally {
            // This runs after both success and failure, which keeps waiters from blocking forever.
            info.getStartSignal().open();
        }
    }
}
