/*
 * Signals an I/O failure tied to a specific BlockDevice, which callers retrieve through getDevice;
 * the message is the same for every instance and does not include the device.
 */
package device;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import strings.StringDecoder;

import java.io.IOException;

/**
 * IOException that carries the device it refers to.
 */

@Metadata(bv = {}, d1 = "", d2 = {"LOooo/oo000o;",
        "Ljava/io/IOException;", "LOooo/OooOo;", "getDevice", "device", "<init>", "(LOooo/OooOo;)V", "",
        "utils_release"}, k = 1, mv = {1, 6, 0})
public final class DeviceException extends IOException {


  @NotNull
  public  final  BlockDevice device;
  // Fixed so serialized instances stay compatible as long as the class shape is unchanged.
  public  static final long serialVersionUID = 1L;
  @NotNull
  public static final Companion Companion = new Companion(null);
  @NotNull
  public final BlockDevice getDevice() {
          return this.device;
  }

  public DeviceException(@NotNull BlockDevice device) {
    super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // A null device is rejected here, before the field is assigned.
    Intrinsics.checkNotNullParameter(device, StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.device = device;
  }

  @Metadata(bv = {}, d1 = "", d2 = {"LOooo/oo000o$OooO00o;",
          "", "", "serialVersionUID", "J", "<init>", "()V", "utils_release"}, k = 1, mv = {1, 6, 0})
  public static final class Companion {
    public Companion() {}

    // Takes an unused marker and delegates to the no-argument constructor.
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
