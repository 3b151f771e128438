/*
 * Opens a file system on the project's own block device through fat32-lib. LibraryDevice adapts
 * the device to the library's interface, FileSystemFactory builds the file system on it, and open
 * hands back a Stream whose calls go straight to that file system. The single instance keeps no
 * state of its own, so one provider serves every device.
 */
package app.naming;

import java.io.IOException;
import java.nio.ByteBuffer;

import de.waldheinz.fs.FileSystem;
import de.waldheinz.fs.FileSystemFactory;

import device.BlockDevice;
import device.Stream;

/**
 * Opens the FAT file system held by a block device, through fat32-lib (whose types the project's
 * device package mirrors): the device is handed to the library, the file system comes back as a
 * Stream.
 */
public final class DeviceProvider {

    public static final DeviceProvider instance = new DeviceProvider();

    private DeviceProvider() {
    }

    public Stream open(BlockDevice device, boolean readOnly) throws IOException {
        // readOnly is passed through unchanged; an IOException while building the file system
        // leaves open without returning a Stream.
        final FileSystem fileSystem = FileSystemFactory.create(new LibraryDevice(device), readOnly);
        return new Stream() {
            @Override
            public boolean isReadOnly() {
                return fileSystem.isReadOnly();
            }

            @Override
            public boolean isClosed() {
                return fileSystem.isClosed();
            }

            @Override
            public void flush() throws IOException {
                fileSystem.flush();
            }

            @Override
            public void close() throws IOException {
                fileSystem.close();
            }
        };
    }

    /** The project's block device as the library sees it. */
    private static final class LibraryDevice implements de.waldheinz.fs.BlockDevice {

        private final BlockDevice device;

        LibraryDevice(BlockDevice device) {
            this.device = device;
        }

        @Override
        public long getSize() throws IOException {
            return device.getSize();
        }

        @Override
        public void read(long devOffset, ByteBuffer dest) throws IOException {
            // Offsets and buffers pass through as they are, so the device gets the library's byte
            // offsets unchanged.
            device.read(devOffset, dest);
        }

        @Override
        public void write(long devOffset, ByteBuffer src) throws IOException {
            device.write(devOffset, src);
        }

        @Override
        public void flush() throws IOException {
            // The library's flush is answered by the device's sync.
            device.sync();
        }

        @Override
        public int getSectorSize() throws IOException {
            return device.getSectorSize();
        }

        @Override
        public void close() throws IOException {
            device.close();
        }

        @Override
        public boolean isClosed() {
            return device.isClosed();
        }

        @Override
        public boolean isReadOnly() {
            return device.isReadOnly();
        }
    }
}
