package base.consts.keys;

/** The states the space's activity manager records for a process of an app it runs. */
public final class ProcessStates {

    public static final ProcessStates INSTANCE = new ProcessStates();

    /** The process is being started (its stub activity was launched). */
    private static final int STARTING = 1;

    /** The process attached itself and runs. */
    private static final int RUNNING = 2;

    /** The process died (its binder's death was seen). */
    private static final int DEATH = 3;

    private ProcessStates() {
    }

    public int getStartingState() {
        return STARTING;
    }

    public int getRunningState() {
        return RUNNING;
    }

    public int getDeathState() {
        return DEATH;
    }
}
