/*
 * Copies and serializes Parcelable objects through android.os.Parcel. copyParcelable writes an
 * object into a pooled Parcel and reads it back to obtain an independent instance.
 * marshallParcelable returns the Parcel's raw bytes instead. Each call obtains its own Parcel and
 * recycles it on every path where one was obtained, so no Parcel is shared between calls.
 */
package app.storage2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import strings.StringDecoder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {}, d1 = {""}, d2 = {"LOooOO0o/OooOOO;", "", "T", "Landroid/os/Parcelable;", "input", "", "(Landroid/os/Parcelable;)Ljava/lang/Object;", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ParcelUtil {
    public static final @NotNull ParcelUtil instance = new ParcelUtil();

    // Copies the object by writing it to a parcel and reading it back
    public final @Nullable <T> T copyParcelable(@NotNull Parcelable t) {
        Intrinsics.checkNotNullParameter(t, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Parcel obtain = null;
        Parcelable t2;
        try {
            obtain = Parcel.obtain();
            obtain.writeParcelable(t, 0);
            // Rewinds to the start of the written data; without this, the read would begin at the
            // end of the parcel.
            obtain.setDataPosition(0);
            // The input class's own loader lets the reader locate the concrete Parcelable class
            // when rebuilding it.
            t2 = obtain.readParcelable(t.getClass().getClassLoader());
        } catch (Throwable th) {
            if (obtain != null) {
                obtain.recycle();
            }
            throw th;
        }
        obtain.recycle();
        return (T) t2;
    }

    // If an Exception occurs after the Parcel was obtained, control falls through to the recycle
    // below and null is returned. The byte array is the platform's in-memory parcel format, meant
    // for Parcel.unmarshall.
    public final @Nullable byte[] marshallParcelable(@NotNull Parcelable t) {
        Intrinsics.checkNotNullParameter(t, StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] bArr = null;
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(t, 0);
            bArr = parcel.marshall();
        } catch (Exception e) {
            if (parcel == null) {
                return bArr;
            }
        } catch (Throwable th) {
            if (parcel != null) {
                parcel.recycle();
            }
            throw th;
        }
        parcel.recycle();
        return bArr;
    }
}
