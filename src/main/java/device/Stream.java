package device;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of a device that can be read-only and is closed once; writable ones are flushed first.
 */
public interface Stream extends Closeable {

    boolean isReadOnly();

    boolean isClosed();

    void flush() throws IOException;
}
