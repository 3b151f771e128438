package app.shared.protocol.keys;

/**
 * Actions of the intents sent to the process controller, and the kinds of dispatched request.
 */
public final class Actions {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final String PREFIX = "app.shared.protocol.action.";

        /** The target runs in the main process. */
        public String getActionSameProcess() {
            return PREFIX + "SAME_PROCESS";
        }

        /** The target runs in a process of its own. */
        public String getActionOtherProcess() {
            return PREFIX + "OTHER_PROCESS";
        }

        /** A request to dispatch; its kind is under Extras' type and its intent under Extras' intent. */
        public String getActionDispatch() {
            return PREFIX + "DISPATCH";
        }

        public int getTypeActivity() {
            return 1;
        }

        public int getTypeAction() {
            return 2;
        }

        public int getTypeExtraAction() {
            return 3;
        }
    }
}
