/*
 * Holds the read-only flag, fixed at construction, and a closed flag for Stream implementations,
 * with guards that subclasses call before writing or using the stream. The guards read state
 * through isReadOnly and isClosed, so overriding those changes what they check.
 */
package device;

import kotlin.Metadata;
import strings.StringDecoder;

import java.io.IOException;

/**
 * Abstract implementation of the [Stream] interface that holds the
 * read-only and closed state and provides checks for them.
 */

@Metadata(bv = {}, d1 = "", d2 = {"LOooo/OooOOOO;",
        "LOooo/Oooo000;", "", "close", "", "", "", "", "", "readOnly", "<init>", "(Z)V",
        "utils_release"}, k = 1, mv = {1, 6, 0})
public abstract class AbstractDevice implements Stream {

  public final  boolean readOnly;
  public  boolean closed = false;
  // Throws the single shared ReadOnlyException instance rather than a new one.
  public final void checkWritable() throws ReadOnlyException {
          if (isReadOnly()) {
                  throw ReadOnlyException.INSTANCE;
          }
  }

  public final void checkNotClosed() throws IllegalStateException {
          boolean open = !isClosed();
          if (!open) {
                  String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                  throw new IllegalStateException(message.toString());
          }
  }

  @Override
  public boolean isReadOnly() {
          return this.readOnly;
  }

  @Override
  public boolean isClosed() {
          return this.closed;
  }

  public AbstractDevice(boolean readOnly) {
          this.readOnly = readOnly;
  }

  // Repeated calls do nothing once closed. flush runs before the flag is set, so if it throws the
  // stream stays open and close can be retried.
  @Override
  public void close() throws IOException{
          if (!this.isClosed()) {
                  // writable streams are flushed before they are marked closed
                  if (!this.isReadOnly()) {
                          this.flush();
                  }

                  this.closed = true;
          }

  }
}
