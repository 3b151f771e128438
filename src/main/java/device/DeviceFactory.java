/*
 * Single shared entry point that opens a BlockDevice as a Stream, passing the read-only choice
 * through to the registered provider.
 */
package device;

import kotlin.jvm.internal.Intrinsics;
import app.naming.DeviceProvider;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import strings.StringDecoder;

import java.io.IOException;

@Metadata(bv = {}, d1 = "", d2 = {"LOooo/Oooo0;",
        "", "LOooo/OooOo;", "device", "", "readOnly", "LOooo/Oooo000;", "", "<init>", "()V", "utils_release"}, k = 1, mv = {1,
        6, 0})
public final class DeviceFactory {
    @NotNull
    public static final DeviceFactory INSTANCE = new DeviceFactory();

    @NotNull
    public final Stream open(@NotNull BlockDevice device, boolean readOnly) throws DeviceException, IOException {
        // Rejects a null device before delegating; any DeviceException or IOException from the
        // provider propagates unchanged.
        Intrinsics.checkNotNullParameter(device, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return DeviceProvider.instance.open(device, readOnly);
    }
}
