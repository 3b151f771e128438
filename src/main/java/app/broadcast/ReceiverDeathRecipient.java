/*
 * Removes a dead receiver binder's entries from the registry's shared action map. The registry
 * creates one per successful registration, with the binder, the actions it was registered under
 * and the registry itself. On death, binderDied detaches itself, deletes the binder's entry under
 * each action and drops action maps left empty. Any exception is logged instead of thrown.
 */
package app.broadcast;

import android.os.IBinder;

import kotlin.Metadata;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import app.log.AppLog;

@Metadata(bv = {}, d1 = "", d2 = {"", "Landroid/os/IBinder$DeathRecipient;", "", "binderDied", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ReceiverDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;
    // Actions from the registering filter; these are the only action keys visited on death.
    public final LinkedList<String> list;
    public final ReceiverRegistry registry;

    public ReceiverDeathRecipient(IBinder iBinder, LinkedList<String> linkedList, ReceiverRegistry receiverRegistry) {
        this.binder = iBinder;
        this.list = linkedList;
        this.registry = receiverRegistry;
    }

    // Drops the dead binder from every action it was registered for.
    @Override // android.os.IBinder.DeathRecipient
    public void binderDied() {
        try {
            // Detaches this recipient before cleanup, so the binder holds no further reference to
            // it.
            this.binder.unlinkToDeath(this, 0);
            LinkedList<String> linkedList = this.list;
            IBinder iBinder = this.binder;
            ReceiverRegistry receiverRegistry = this.registry;
            for (String action : linkedList) {
                ConcurrentHashMap receiversByAction = ReceiverRegistry.access$getReceiversByAction$p(receiverRegistry);
                ConcurrentHashMap receivers = (ConcurrentHashMap) receiversByAction.get(action);
                if (receivers != null) {
                    receivers.remove(iBinder);
                    // Dropping an emptied action keeps dispatch lookups from finding empty maps
                    // and frees a slot in the 10000-action cap that register checks.
                    if (receivers.isEmpty()) {
                        ReceiverRegistry.access$getReceiversByAction$p(receiverRegistry).remove(action);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }
}
