package device;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A device read and written in sectors at byte offsets.
 */
public interface BlockDevice {

    long getSize() throws IOException;

    void read(long devOffset, ByteBuffer dest) throws IOException;

    void write(long devOffset, ByteBuffer src) throws IOException;

    void sync() throws IOException;

    int getSectorSize() throws IOException;

    void close() throws IOException;

    boolean isClosed();

    boolean isReadOnly();
}
