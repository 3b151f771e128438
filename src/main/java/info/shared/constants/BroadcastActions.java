package info.shared.constants;

import app.core2.AppContextHolder;

/**
 * Actions of the broadcasts the space sends to the host's processes.
 */
public final class BroadcastActions {

    public static final BroadcastActions INSTANCE = new BroadcastActions();

    private BroadcastActions() {
    }

    /** Sent when a package's data of one user was changed or removed. */
    public String getUpdateAction() {
        return AppContextHolder.getInstance().getHostPackageName() + ".action.VF_DATA_UPDATE";
    }
}
