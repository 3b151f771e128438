package app.common;

/**
 * Counts uses up to a limit: tryUse says whether one more use is allowed and counts it.
 */
public final class UsageLimiter {

    public static final int DEFAULT_LIMIT = 10;

    private final int limit;
    private int used;

    public UsageLimiter() {
        this(DEFAULT_LIMIT);
    }

    public UsageLimiter(int limit) {
        this.limit = limit;
    }

    public synchronized boolean tryUse() {
        if (used >= limit) {
            return false;
        }
        used++;
        return true;
    }

    public synchronized void reset() {
        used = 0;
    }
}
