/*
 * Tracks whether a Device is read-only and still open; it starts open, and markClosed is the only
 * method here that clears the flag, without flushing anything.
 */
package device;

import format.MessageFormatter;
import kotlin.Metadata;

/**
 * Base implementation of the [Device] interface that holds the read-only
 * and open state and provides checks for them.
 */

@Metadata(bv = {}, d1 = "", d2 = {"LOooo/OooOo00;",
        "LOooo/o00Oo0;", "", "", "", "OooOOOO", "OooOOO0", "OooOOO", "", "readOnly", "<init>", "(Z)V",
        "utils_release"}, k = 1, mv = {1, 6, 0})
public class Channel  implements Device{


  public  boolean readOnly ;
  public  boolean open ;

  // Checks open state first, so a closed read-only channel reports IllegalStateException rather
  // than ReadOnlyException.
  public final void checkWritable() throws IllegalStateException, ReadOnlyException {
    this.checkOpen();
    if (isReadOnly()) {
      throw ReadOnlyException.INSTANCE;
    }
  }

  public final void checkOpen() throws IllegalStateException {
    if (!isOpen()) {
      // The message is formatted from this channel's toString, so subclasses can identify
      // themselves in it.
      StringBuilder builder = new StringBuilder().append(this);
      String message = MessageFormatter.format(new byte[]{}, new byte[]{}, builder);
      throw new IllegalStateException(message.toString());
    }
  }

  public final void markClosed() {
    this.open = false;
  }

  @Override
  public boolean isReadOnly() {
    return this.readOnly;
  }

  @Override
  public boolean isOpen() {
    return this.open;
  }

  public Channel(boolean readOnly) {
    this.readOnly = readOnly;
    this.open = true;
  }
}
