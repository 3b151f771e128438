/*
 * Builds each extra name as one shared prefix plus a fixed suffix, so every name is unique to this
 * protocol; the names are read through the single Companion instance.
 */
package app.shared.protocol.keys;

/**
 * Extra names of the intents sent to the process controller.
 */
public final class Extras {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final String PREFIX = "app.shared.protocol.extra.";

        public String getExtraType() {
            return PREFIX + "TYPE";
        }

        public String getExtraIntent() {
            return PREFIX + "INTENT";
        }

        public String getExtraProcessInfo() {
            return PREFIX + "PROCESS_INFO";
        }
    }
}
