/*
 * Keeps, per broadcast action, the remote receiver binders registered with an IntentFilter and
 * optional target package, and delivers intents to them over IIntentReceiver. register fills a
 * two-level concurrent map and links a death recipient, so a dead caller's entries are removed.
 * unregister removes a binder by scanning every action. dispatchIntent matches package,
 * categories, scheme and type before calling sendToReceiver. dispatchToAllReceivers skips those
 * checks for intents without a package and then always forwards the intent to the store's
 * sendBroadcast.
 */
package app.broadcast;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;

import com.bradaro.Framework.service.VFActivityManagerStore;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import app.hiddenapi.ProcessContext;
import app.log.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOOO/OooO0o;", "", "Landroid/content/IntentFilter;", "intentFilter", "Landroid/os/IBinder;", "ir", "", "caller", "", "", "Landroid/content/Intent;", "intent", "", "iIntentReceiver", "binder", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ReceiverRegistry {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    // Outer key is the action; inner key is the receiver binder, so one binder has at most one
    // entry per action, and registering it again replaces that entry.
    @NotNull
    public final ConcurrentHashMap<String, ConcurrentHashMap<IBinder, ReceiverEntry>> receiversByAction = new ConcurrentHashMap<>();

    // Gives Kotlin-style access to the singleton; getInstance delegates to the static getInstance.
    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOOO/OooO0o$OooO00o;", "", "LOooOOOO/OooO0o;", "", "sInstance", "LOooOOOO/OooO0o;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        
        public Companion() {
        }

        // Only delegates to the no-argument constructor; the marker argument is ignored.
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ReceiverRegistry getInstance() {
            return ReceiverRegistry.getInstance();
        }
    }

    // One registration's matching data, read by dispatchIntent for each receiver of an action.
    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOOO/OooO0o$OooO0O0;", "", "Landroid/content/IntentFilter;", "intentFilter", "Landroid/content/IntentFilter;", "", "()Landroid/content/IntentFilter;", "", "pkg", "Ljava/lang/String;", "", "()Ljava/lang/String;", "filter", "targetPkg", "<init>", "(LOooOOOO/OooO0o;Landroid/content/IntentFilter;Ljava/lang/String;)V", "core_release"}, k = 1, mv = {1, 6, 0})
    public final class ReceiverEntry {
        @NotNull
        public final IntentFilter filter;

        // When null, the entry only receives intents that carry no package, because a non-empty
        // intent package must equal this value.
        @Nullable
        public final String targetPkg;

        public ReceiverEntry(@NotNull IntentFilter intentFilter, @Nullable String targetPkg) {
            // Throws if the filter is null, using a message produced by StringDecoder.
            Intrinsics.checkNotNullParameter(intentFilter, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.filter = intentFilter;
            this.targetPkg = targetPkg;
        }

        @NotNull
        public final IntentFilter getFilter() {
            return this.filter;
        }

        @Nullable
        public final String getTargetPkg() {
            return this.targetPkg;
        }
    }

    // Exposes the map to ReceiverDeathRecipient, which reads it to remove entries.
    public static final ConcurrentHashMap access$getReceiversByAction$p(ReceiverRegistry receiverRegistry) {
        return receiverRegistry.receiversByAction;
    }

    // Returns the eagerly created INSTANCE, so every caller shares one map.
    public static final ReceiverRegistry getInstance() {
        return INSTANCE;
    }

    // Delivers the intent to receivers of its action whose target package, categories, data scheme and type match.
    public final void dispatchIntent(@Nullable Intent intent) {
        String action;
        try {
            if (intent == null) {
                action = null;
            } else {
                action = intent.getAction();
            }
            // A null intent or an intent without an action is ignored.
            if (action != null) {
                ConcurrentHashMap<IBinder, ReceiverEntry> receivers = this.receiversByAction.get(action);
                if (receivers == null) {
                    return;
                }
                // Labelled so a failed category check inside the inner loop can move on to the
                // next receiver.
                receiverLoop:
                for (Map.Entry<IBinder, ReceiverEntry> entry : receivers.entrySet()) {
                    try {
                        IntentFilter filter = entry.getValue().getFilter();
                        String packageName = intent.getPackage();
                        // Example: an intent for package "p" reaches an entry with targetPkg "p"
                        // but skips one with targetPkg null. An intent with no package passes this
                        // check for every entry.
                        if (!(packageName == null || packageName.length() == 0)) {
                            if (!Intrinsics.areEqual(packageName, entry.getValue().getTargetPkg())) {
                                continue;
                            }
                        }
                        Set<String> categories = intent.getCategories();
                        // Every category on the intent must be in the filter; an intent with no
                        // categories passes regardless of the filter's categories.
                        if (!(categories == null || categories.isEmpty())) {
                            for (String category : categories) {
                                if (!filter.hasCategory(category)) {
                                    continue receiverLoop;
                                }
                            }
                        }
                        Uri data = intent.getData();
                        String scheme;
                        if (data == null) {
                            scheme = null;
                        } else {
                            scheme = data.getScheme();
                        }
                        // The scheme is only checked when the intent has data with a non-empty
                        // scheme.
                        if (!(scheme == null || scheme.length() == 0)) {
                            if (!filter.hasDataScheme(scheme)) {
                                continue;
                            }
                        }
                        String type = intent.getType();
                        // The type is only checked when it is set, so untyped intents pass.
                        if (!(type == null || type.length() == 0)) {
                            if (!filter.hasDataType(type)) {
                                continue;
                            }
                        }
                        // Logs the action, package and receiver binder before delivery.
                        AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getKey() + ".");
                        sendToReceiver(intent, entry.getKey());
                    } catch (Exception e) {
                        AppLog.instance.logError(e);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    public final void sendToReceiver(Intent intent, IBinder iBinder) {
        try {
            // Calls performReceive with result code -1, no result data or extras, not ordered and
            // not sticky, and passes ProcessContext.myUid as the last argument. Failures are
            // logged, not rethrown.
            IIntentReceiver.Stub.asInterface(iBinder).performReceive(intent, -1, null, null, false, false, ProcessContext.myUid);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Registers the binder for every action of the filter; at most 10000 actions and 1000 receivers per action.
    public final void register(@Nullable IntentFilter intentFilter, @Nullable IBinder iBinder, @Nullable String targetPkg) {
        if (!(intentFilter == null || iBinder == null)) {
            try {
                // The cap is tested once, against actions already stored, before any of this
                // filter's actions are added.
                if (this.receiversByAction.size() > 10000) {
                    AppLog.instance.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                Iterator<String> actionIterator = intentFilter.actionsIterator();
                // The actions are collected into a list because the same list is later handed to
                // the death recipient.
                LinkedList<String> actions = new LinkedList<>();
                // A null iterator, meaning the filter has no actions, leaves the list empty.
                // registered then stays false and no death link is made.
                while (actionIterator != null && actionIterator.hasNext()) {
                    actions.add(actionIterator.next());
                }
                boolean registered = false;
                for (String action : actions) {
                    ConcurrentHashMap<IBinder, ReceiverEntry> receivers = this.receiversByAction.get(action);
                    if (receivers == null) {
                        receivers = new ConcurrentHashMap<>();
                    }
                    // An action already holding 1000 receivers skips this binder, but other
                    // actions can still accept it. A single accepted action is enough to make
                    // registered true.
                    if (receivers.size() < 1000) {
                        receivers.put(iBinder, new ReceiverEntry(intentFilter, targetPkg));
                        registered = true;
                    }
                    ConcurrentHashMap<String, ConcurrentHashMap<IBinder, ReceiverEntry>> registry = this.receiversByAction;
                    Intrinsics.checkNotNullExpressionValue(action, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Writes the inner map back so that a newly created one becomes reachable; for
                    // an existing map this stores the same object again.
                    registry.put(action, receivers);
                }
                if (!registered) {
                    return;
                }
                // The link is made only after at least one entry was stored. The recipient gets
                // every action, and removing an absent binder from an action's map changes
                // nothing. Exceptions from linking are caught and logged below.
                iBinder.linkToDeath(new ReceiverDeathRecipient(iBinder, actions, this), 0);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    // Removes the binder's entry from each action and deletes actions left with no receivers; a
    // null binder does nothing.
    public final void unregister(@Nullable IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        try {
            // Removing through the iterators of ConcurrentHashMap views is permitted while other
            // threads use the map.
            Iterator<Map.Entry<String, ConcurrentHashMap<IBinder, ReceiverEntry>>> it = this.receiversByAction.entrySet().iterator();
            while (it.hasNext()) {
                ConcurrentHashMap<IBinder, ReceiverEntry> value = it.next().getValue();
                Iterator<Map.Entry<IBinder, ReceiverEntry>> receiverIterator = value.entrySet().iterator();
                while (true) {
                    if (receiverIterator.hasNext()) {
                        // A binder is a key at most once per inner map, so the scan of this action
                        // stops at the first match.
                        if (Intrinsics.areEqual(receiverIterator.next().getKey(), iBinder)) {
                            receiverIterator.remove();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (value.isEmpty()) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Intents without a target package go to every receiver of the action; all intents are then passed on.
    public final void dispatchToAllReceivers(@Nullable Intent intent) {
        String action;
        try {
            if (intent == null) {
                action = null;
            } else {
                action = intent.getAction();
            }
            boolean noPackage = false;
            if (action != null) {
                String packageName = intent.getPackage();
                // An intent with a package gets no direct delivery here; it only goes to the
                // broadcast call at the end.
                if (packageName == null || packageName.length() == 0) {
                    noPackage = true;
                }
                if (noPackage) {
                    ConcurrentHashMap<IBinder, ReceiverEntry> receivers = this.receiversByAction.get(action);
                    if (receivers != null) {
                        try {
                            // No filter, category, scheme or type checks apply: every binder under
                            // the action receives the intent. sendToReceiver handles its own
                            // failures, so this catch only covers iteration errors.
                            for (Map.Entry<IBinder, ReceiverEntry> entry : receivers.entrySet()) {
                                sendToReceiver(intent, entry.getKey());
                            }
                        } catch (Exception e) {
                            AppLog.instance.logError(e);
                        }
                    }
                }
            }
            // Reached after any direct deliveries for every intent, including ones with a package
            // or without an action.
            VFActivityManagerStore.instance.get().sendBroadcast(intent);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }
}
