/*
 * Carries an Intent inside a broadcast and hands it back to the remote service manager when the
 * broadcast arrives. IntentBuilder.wrapIntent builds a new broadcast addressed to the current
 * process's package, with an action formed from that package name, and nests the caller's intent
 * as a parcelable extra under the shared intent key. onReceive reads the same key and passes the
 * nested intent to RemoteServiceManager.checkIntent. Both sides must use the same ExtrasKeys key,
 * or the nested intent is silently dropped.
 */
package com.bradaro.stubs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import app.log.AppLog;

import app.core.RemoteServiceManager;

import app.hiddenapi.ProcessContext;

import runtime.shared.config.ExtrasKeys;

@Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/stubs/VFStubReceiver;", "Landroid/content/BroadcastReceiver;", "Landroid/content/Context;", "context", "Landroid/content/Intent;", "intent", "", "onReceive", "<init>", "()V", "", "core_release"}, k = 1, mv = {1, 6, 0})
public class VFStubReceiver extends BroadcastReceiver {

    @NotNull
    public static final IntentBuilder Companion = new IntentBuilder(null);

    @Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/stubs/VFStubReceiver$OooO00o;", "", "Landroid/content/Intent;", "intent", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class IntentBuilder {
        public IntentBuilder() {
        }

        @Nullable
        public final Intent wrapIntent(@Nullable Intent intent) {
            try {
                Intent intent2 = new Intent();
                ProcessContext context = ProcessContext.INSTANCE;
                // Restricting the package keeps delivery to receivers in this process's own
                // package.
                intent2.setPackage(context.getPackageName());
                intent2.setAction(Intrinsics.stringPlus(context.getPackageName(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (intent != null) {
                    intent2.putExtra(ExtrasKeys.INSTANCE.getIntentKey(), intent);
                }
                intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return intent2;
            } catch (Exception e2) {
                AppLog.instance.logError(e2);
                return intent;
            }
        }

        // Exists only to delegate to the no-argument constructor; the marker argument is ignored.
        public /* synthetic */ IntentBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A broadcast without the extra gives null here, and then nothing is forwarded.
            Intent intent2 = (Intent) intent.getParcelableExtra(ExtrasKeys.INSTANCE.getIntentKey());
            if (intent2 != null) {
                RemoteServiceManager.companion.getInstance().checkIntent(intent2);
            }
        } catch (Exception e2) {
            // Errors are logged rather than rethrown, so a malformed extra cannot crash the
            // receiver.
            AppLog.instance.logError(e2);
        }
    }
}
