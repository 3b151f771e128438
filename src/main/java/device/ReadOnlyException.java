package device;

/**
 * Thrown when a write is asked of a read-only device or stream.
 */
public final class ReadOnlyException extends RuntimeException {

    public static final ReadOnlyException INSTANCE = new ReadOnlyException();

    private ReadOnlyException() {
        super("read-only");
    }
}
