/*
 * Presents a regular file as a fixed-size block device with 512-byte sectors. Reads and writes go
 * to absolute byte offsets through a FileChannel taken from a RandomAccessFile. The file's current
 * length is the device size, and each transfer must fit inside it, so write never grows the file.
 * Most calls go through ensureOpen, which fails once close has set the closed flag.
 */
package io.storage;

import device.BlockDevice;
import device.ReadOnlyException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Metadata(bv = {}, d1 = "", d2 = {"LOoooO0/OooO;", "LOooo/OooOo;", "Ljava/io/Closeable;", "", "", "devOffset", "Ljava/nio/ByteBuffer;", "dest", "", "", "src", "", "", "", "close", "", "", "", "Ljava/io/File;", "file", "readOnly", "<init>", "(Ljava/io/File;Z)V", "Ljava/io/RandomAccessFile;", "raf", "Ljava/nio/channels/FileChannel;", "fc", "(Ljava/io/RandomAccessFile;Ljava/nio/channels/FileChannel;Z)V", "(Ljava/io/RandomAccessFile;Z)V", "utils_release"}, k = 1, mv = {1, 6, 0})
public final class FileBlockDevice implements BlockDevice, Closeable {

    public static final int BYTES_PER_SECTOR = 512;

    @NotNull
    public static final Factory Companion = new Factory(null);

    @NotNull
    public final FileChannel fileChannel;

    @NotNull
    public final RandomAccessFile randomAccessFile;

    // When true, write throws ReadOnlyException before touching the file.
    public final boolean readOnly;

    // Set once by close and never cleared.
    public boolean closed = false;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        // Creates a device over the given file, resized to the requested length.
        @NotNull
        public final FileBlockDevice createFile(@Nullable File file, long size) throws IOException {
            // setLength truncates or extends the file to size bytes, and the device returned is
            // writable; an open failure is wrapped so callers handle only IOException.
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
                randomAccessFile.setLength(size);
                return new FileBlockDevice(randomAccessFile, false, null);
            } catch (FileNotFoundException e) {
                throw new IOException(e);
            }
        }
    }

    public FileBlockDevice(@NotNull File file, boolean readOnly) {
        try {
            // A missing file is rejected rather than created, even in writable mode.
            if (file.exists()) {
                this.readOnly = readOnly;
                this.closed = false;
                String mode = readOnly ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                this.randomAccessFile = new RandomAccessFile(file, mode);
                FileChannel channel = this.randomAccessFile.getChannel();
                this.fileChannel = channel;
                return;
            }
            throw new FileNotFoundException();
        } catch (Throwable th) {
            // rethrow lets the checked FileNotFoundException leave a constructor that declares no
            // exceptions.
            throw rethrow(th);
        }
    }

    @Override
    public void sync() throws IOException {
        // Only checks that the device is open; no flush is requested.
        ensureOpen();
    }

    @Override
    public boolean isReadOnly() {
        ensureOpen();
        return this.readOnly;
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }

    @Override
    public void write(long devOffset, @NotNull ByteBuffer src) throws IOException {
        ensureOpen();
        if (!this.readOnly) {
            int remaining = src.remaining();
            // With a 1024-byte file, offset 1000 and 100 bytes gives 1100 > 1024, so nothing is
            // written and an IOException is raised.
            if (remaining + devOffset <= getSize()) {
                while (remaining > 0) {
                    // A positional write leaves the channel's own position alone, so the loop
                    // moves devOffset itself until the buffer is drained.
                    int write = this.fileChannel.write(src, devOffset);
                    if (write >= 0) {
                        remaining -= write;
                        devOffset += write;
                    } else {
                        throw new IOException();
                    }
                }
                return;
            }
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw ReadOnlyException.INSTANCE;
    }

    @Override
    public void read(long devOffset, @NotNull ByteBuffer dest) throws IOException {
        ensureOpen();
        int remaining = dest.remaining();
        if (remaining + devOffset <= getSize()) {
            while (remaining > 0) {
                // A negative count means end of file came before the buffer filled.
                int read = this.fileChannel.read(dest, devOffset);
                if (read >= 0) {
                    remaining -= read;
                    devOffset += read;
                } else {
                    throw new IOException();
                }
            }
            return;
        }
        throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void ensureOpen() {
        if (this.closed) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).toString());
        }
    }

    @Override
    public void close() throws IOException {
        if (isClosed()) {
            return;
        }
        // Setting the flag first makes a second close return early.
        this.closed = true;
        this.fileChannel.close();
        this.randomAccessFile.close();
    }

    @Override
    public long getSize() throws IOException {
        ensureOpen();
        // Re-read on each call, so length changes made elsewhere affect the bounds checks.
        return this.randomAccessFile.length();
    }

    @Override
    public int getSectorSize() {
        ensureOpen();
        return 512;
    }

    public FileBlockDevice(@NotNull RandomAccessFile raf, @NotNull FileChannel fc, boolean readOnly) {
        this.randomAccessFile = raf;
        this.fileChannel = fc;
        this.readOnly = readOnly;
    }

    public FileBlockDevice(RandomAccessFile raf, boolean readOnly, DefaultConstructorMarker marker) {
        this(raf, readOnly);
    }

    public FileBlockDevice(RandomAccessFile raf, boolean readOnly) {
        this.randomAccessFile = raf;
        FileChannel channel = raf.getChannel();
        this.fileChannel = channel;
        this.readOnly = readOnly;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause, and throw rethrow(th) marks the constructor path as ending.
        throw (T) thrown;
    }
}
