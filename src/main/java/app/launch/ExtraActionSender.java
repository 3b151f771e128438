/*
 * Sends a caller's intent to another process as an extra-action request through a
 * ProcessController, using one shared instance. The flow matches ActionSender except for the value
 * placed in the type extra, which is getTypeExtraAction instead of getTypeAction. A bare
 * same-process announcement goes first, then the dispatch intent wrapping the caller's intent. The
 * target's start signal is always opened at the end, even when a send throws.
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

import app.shared.Remark;
import app.shared.protocol.keys.Actions;
import app.shared.protocol.keys.Extras;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO0OO;", "", "Landroid/content/Intent;", "localIntent", "LOooOooo/o0OO00O;", "dispatcher", "Lcom/bradaro/Data/VFTargetProcessInfo;", "info", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
@Remark(content = "Fox is sleepy")
public final class ExtraActionSender {
    // Companion whose getInstance returns the same INSTANCE as the static getInstance below.
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final ExtraActionSender INSTANCE = new ExtraActionSender();

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOO/OooO0OO$OooO00o;", "", "LOooOOO/OooO0OO;", "", "sInstance", "LOooOOO/OooO0OO;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ExtraActionSender getInstance() {
            return ExtraActionSender.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final ExtraActionSender getInstance() {
        return INSTANCE;
    }

    // The caller's intent is passed unchanged as an extra. If the announcement send throws, the
    // dispatch intent is never sent.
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
            // The type extra is the only difference from the action variant. A receiver uses it to
            // tell the two kinds of request apart.
            Intent putExtra = new Intent().setAction(actions.getActionDispatch()).putExtra(extras.getExtraType(), actions.getTypeExtraAction()).putExtra(extras.getExtraIntent(), intent);
            dispatcher.sendIntent(putExtra);
        } catch (Exception e) {
            // Errors are logged and not rethrown.
            AppLog.instance.logError(e);
        } finally {
            // Opened on every path, so threads waiting for the target to start are always
            // released.
            info.getStartSignal().open();
        }
    }
}
