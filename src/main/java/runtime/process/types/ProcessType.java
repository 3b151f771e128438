package runtime.process.types;

/**
 * Kinds of the host's processes, told apart by their names' suffixes (ProcessTracker): the main
 * process, the processes that run the space's apps, and the other helper processes.
 */
public final class ProcessType {

    public static final Companion Companion = new Companion();

    private static final int MAIN = 0;
    private static final int SUB = 1;
    private static final int OTHER = 2;

    private ProcessType() {
    }

    public static final class Companion {

        private Companion() {
        }

        public int getMainType() {
            return MAIN;
        }

        public int getSubType() {
            return SUB;
        }

        public int getOtherType() {
            return OTHER;
        }
    }
}
