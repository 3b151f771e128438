/*
 * Holds a mutable copy of the settings used to open a package-installer session and moves them
 * between three forms: a platform PackageInstaller.SessionParams, this object, and a Parcel.
 * SessionParamFactory.create reads the platform object's fields through ReflectUtil.getField and
 * fills a new instance through its setters. toSessionParams goes the other way, building a
 * SessionParams from mode and writing the other values back through ReflectUtil.setField.
 * writeToParcel and the Parcel constructor stream the same fields in one fixed order, so the two
 * must change together, and some fields are copied only on newer API levels, gated on
 * Build.VERSION.SDK_INT.
 */
package he.service;

import android.annotation.TargetApi;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.JvmField;
import app.reflect2.ReflectUtil;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * 会话安装的配置参数
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HESessionParam implements Parcelable {

    /**
     * Parcelable creator: createFromParcel delegates to the Parcel constructor, which reads fields
     * in the order writeToParcel wrote them; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final @JvmField
    @NotNull Creator<HESessionParam> CREATOR = new Creator<HESessionParam>() {
        @Override
        public @NotNull
        HESessionParam createFromParcel(@NotNull Parcel parcel) {
            return new HESessionParam(parcel);
        }

        @Override
        public @NotNull
        HESessionParam[] newArray(int size) {
            return new HESessionParam[size];
        }
    };

    /**
     * Shared factory that builds an instance from a platform SessionParams; it holds no fields, so
     * one instance can serve every caller.
     */
    public static final @NotNull
    SessionParamFactory FACTORY = new SessionParamFactory();

    /**
     * int
     */
    public final int MODE_INVALID;
    /**
     * Instance constants set once in the no-arg constructor to 1 and 2; every other constructor
     * passes through that one, so each object carries the same values.
     */
    public final int MODE_FULL_INSTALL;
    public final int MODE_INHERIT_EXISTING;

    /**
     * int
     */
    public int mode;

    /**
     * int
     */
    public int installFlags;

    /**
     * int
     */
    public int installLocation;


    /**
     * long
     */
    public long sizeBytes;


    /**
     * java.lang.String
     */
    @Nullable
    public String appPackageName;

    /**
     * android.graphics.Bitmap
     */
    @Nullable
    public Bitmap appIcon;

    /**
     * java.lang.String
     */
    @Nullable
    public String appLabel;


    /**
     * -1
     */
    public long appIconLastModified;


    /**
     * android.net.Uri
     */
    @Nullable
    public Uri originatingUri;

    /**
     * android.net.Uri
     */
    @Nullable
    public Uri referrerUri;


    /**
     * java.lang.String
     */
    @Nullable
    public String abiOverride;

    /**
     * java.lang.String
     */
    @Nullable
    public String volumeUuid;


    /**
     * java.lang.String[]
     */
    @Nullable
    public String[]grantedRuntimePermissions;

    /**
     * boolean
     */
    public boolean isMultiPackage;

    /**
     * Base constructor that every other constructor calls via this(); it fixes the three mode
     * constants and the defaults mode -1, installLocation 1, sizeBytes -1 and appIconLastModified
     * -1, so a new object with nothing else set reports an invalid mode and an unknown size.
     */
    public HESessionParam() {

        /**
         * -1
         */
        MODE_INVALID = -1;

        /**
         * 1
         */
        MODE_FULL_INSTALL = 1;

        /**
         * 2
         */
        MODE_INHERIT_EXISTING = 2;

        /**
         * mode = MODE_INVALID
         */
        this.mode = MODE_INVALID;

        // Default location is 1 unless setInstallLocation, the factory or a Parcel overrides it.
        this.installLocation = 1;

        /**
         * sizeBytes = -1;
         */
        this.sizeBytes = -1;

        /***
         * appIconLastModified = -1;
         */
        this.appIconLastModified = -1;
    }


    public final int getModeInheritExisting() {
        return MODE_INHERIT_EXISTING;
    }

    public final int getModeInvalid() {
        return MODE_INVALID;
    }


    @Nullable
    public final Uri getOriginatingUri() {
        return originatingUri;
    }

    public final int getMode() {
        return mode;
    }

    @Nullable
    public final Uri getReferrerUri() {
        return referrerUri;
    }

    public final long getSizeBytes() {
        return sizeBytes;
    }

    public final boolean isMultiPackage() {
        return isMultiPackage;
    }


    @Nullable
    public final String getVolumeUuid() {
        return volumeUuid;
    }

    public final int getInstallLocation() {
        return installLocation;
    }

    /**
     * Builds a platform SessionParams from this object; mode goes to its public constructor, and
     * every other value is written with ReflectUtil.setField under a name produced by
     * StringDecoder.decode, in the same sequence the factory reads them.
     */
    @NotNull
    public PackageInstaller.SessionParams toSessionParams() {

        // The platform constructor takes the mode, so mode is the only value here not set by
        // reflection.
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(this.mode);

        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.installFlags);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.installLocation);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.sizeBytes);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.appPackageName);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.appIcon);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.appLabel);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.appIconLastModified);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.originatingUri);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.referrerUri);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.abiOverride);
        ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.referrerUri);
        // The values inside the first guard are only written on API 23 (M) and above, and the
        // multi-package flag only on API 29 and above; on older devices those fields keep whatever
        // the platform constructor gave them.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.M) {
            ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.volumeUuid);
            ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.grantedRuntimePermissions);
        }
        if (SDK_INT >= 29) {
            ReflectUtil.setField(sessionParams, StringDecoder.decode(new byte[]{}, new byte[]{}), this.isMultiPackage);
        }
        return sessionParams;
    }


    public final void setInstallFlags(int installFlags) {
        this.installFlags = installFlags;
    }

    public final void setAppIconLastModified(long appIconLastModified) {
        this.appIconLastModified = appIconLastModified;
    }

    public final void setAppIcon(@Nullable Bitmap bitmap) {
        this.appIcon = bitmap;
    }

    public final void setOriginatingUri(@Nullable Uri uri) {
        this.originatingUri = uri;
    }

    public final void setAbiOverride(@Nullable String abiOverride) {
        this.abiOverride = abiOverride;
    }

    public final void setMultiPackage(boolean multiPackage) {
        isMultiPackage = multiPackage;
    }


    public final void setGrantedRuntimePermissions(@Nullable String[] strArr) {
        this.grantedRuntimePermissions = strArr;
    }

    @Nullable
    public final String getAbiOverride() {
        return abiOverride;
    }

    public final void setInstallLocation(int installLocation) {
        this.installLocation = installLocation;
    }

    public final void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public final void setReferrerUri(@Nullable Uri uri) {
        this.referrerUri = uri;
    }

    public final void setAppLabel(@Nullable String appLabel) {
        this.appLabel = appLabel;
    }

    @Nullable
    public final Bitmap getAppIcon() {
        return appIcon;
    }

    /**
     * No range check is made here; toSessionParams hands the value straight to the platform
     * constructor, so anything other than the mode constants is left for the platform to judge.
     */
    public final void setMode(int i) {
        this.mode = i;
    }

    public final void setAppPackageName(@Nullable String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public final long getAppIconLastModified() {
        return appIconLastModified;
    }

    public final void setVolumeUuid(@Nullable String str) {
        this.volumeUuid = str;
    }

    @Nullable
    public final String getAppPackageName() {
        return appPackageName;
    }

    @Nullable
    public final String getAppLabel() {
        return appLabel;
    }

    /**
     * Reports no special contents to the Parcel framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a field on one side without the other shifts every later read. Bitmap
     * and Uri go through writeParcelable, so a null reference is recorded and comes back as null.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeInt(this.mode);
        parcel.writeInt(this.installFlags);
        parcel.writeInt(this.installLocation);
        parcel.writeLong(this.sizeBytes);
        parcel.writeString(this.appPackageName);
        parcel.writeParcelable(this.appIcon, flags);
        parcel.writeString(this.appLabel);
        parcel.writeLong(this.appIconLastModified);
        parcel.writeParcelable(this.originatingUri, flags);
        parcel.writeParcelable(this.referrerUri, flags);
        parcel.writeString(this.abiOverride);
        parcel.writeString(this.volumeUuid);
        parcel.writeStringArray(this.grantedRuntimePermissions);
        // The flag is stored as a single byte, 1 for true and 0 for false; the reader treats only
        // 1 as true.
        parcel.writeByte(this.isMultiPackage ? (byte) 1 : 0);
    }

    @Nullable
    public final String[] getGrantedRuntimePermissions() {
        return grantedRuntimePermissions;
    }

    public final int getInstallFlags() {
        return installFlags;
    }

    public final int getModeFullInstall() {
        return MODE_FULL_INSTALL;
    }

    /**
     * Calls this() first so the mode constants are set, then overwrites every mutable field from
     * the Parcel in writing order; the class loaders of Bitmap and Uri are passed so
     * readParcelable can resolve those types.
     */
    public HESessionParam(@NotNull Parcel parcel) {
        this();
        this.mode = parcel.readInt();
        this.installFlags = parcel.readInt();
        this.installLocation = parcel.readInt();
        this.sizeBytes = parcel.readLong();
        this.appPackageName = parcel.readString();
        this.appIcon = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.appLabel = parcel.readString();
        this.appIconLastModified = parcel.readLong();
        this.originatingUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.referrerUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.abiOverride = parcel.readString();
        this.volumeUuid = parcel.readString();
        // createStringArray yields null when writeStringArray was given null, so a null
        // permissions array survives the round trip.
        this.grantedRuntimePermissions = parcel.createStringArray();
        this.isMultiPackage = parcel.readByte() == 1;
    }

    /**
     * Starts from the defaults of the no-arg constructor and replaces only the mode; for example
     * new HESessionParam(1) gives mode 1, installLocation 1, sizeBytes -1 and appIconLastModified
     * -1.
     */
    public HESessionParam(int mode) {
        this();
        this.mode = mode;
    }


    /**
     * Converts a platform SessionParams into an HESessionParam by reading its fields one at a time
     * through reflection.
     */
    @Metadata(bv = {}, d1 = "", d2 = {"Lhe/service/HESessionParam$OooO0O0;", "", "Landroid/content/pm/PackageInstaller$SessionParams;", "param", "Lhe/service/HESessionParam;", "", "Landroid/os/Parcelable$Creator;", "CREATOR", "Landroid/os/Parcelable$Creator;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class SessionParamFactory {

        public SessionParamFactory() {

        }

        // Reads each field by a name from StringDecoder.decode and passes it to the matching
        // setter. Values bound for primitive fields (mode, install flags, install location, size,
        // icon timestamp, multi-package flag) are checked for null first, so a missing value fails
        // with a decoded message instead of a bare NullPointerException during unboxing; object
        // values such as package name, icon, label, URI and ABI are passed on and may be null.
        public @NotNull
        HESessionParam create(@NotNull PackageInstaller.SessionParams param) {

            Object m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (m == null) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                throw new NullPointerException(string);
            }

            // The cast unboxes an Integer; a reflected value of another type would throw
            // ClassCastException here.
            int mode = (int) m;
            // The mode seeds the new object through the int constructor, which keeps the other
            // defaults until the setters below replace them.
            HESessionParam param1 = new HESessionParam(mode);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (m == null) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                throw new NullPointerException(string);
            }

            // mode is reused as a temporary for the next int value; from here on it holds the
            // install flags, not the session mode.
            mode = (int) m;
            param1.setInstallFlags(mode);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (m == null) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                throw new NullPointerException(string);
            }
            mode = (int) m;
            param1.setInstallLocation(mode);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (m == null) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                throw new NullPointerException(string);
            }
            // The cast to long unboxes a Long; a value boxed as another numeric type throws
            // ClassCastException.
            param1.setSizeBytes((long) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Object values are cast without a null check, and a null reference simply leaves the
            // field null.
            param1.setAppPackageName((String) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            param1.setAppIcon((Bitmap) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            param1.setAppLabel((String) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (m == null) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                throw new NullPointerException(string);
            }
            param1.setAppIconLastModified((long) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            param1.setOriginatingUri((Uri) m);


            m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
            param1.setAbiOverride((String) m);

            // Same API gates as toSessionParams: volume UUID and granted permissions from API 23,
            // multi-package from API 29; below those levels the new object keeps null and false.
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.M) {

                m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
                param1.setVolumeUuid((String) m);


                m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
                param1.setGrantedRuntimePermissions((String[]) m);


            }
            if (SDK_INT >= 29) {

                m = ReflectUtil.getField(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (m == null) {
                    String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                    throw new NullPointerException(string);
                }
                // The boolean cast requires a Boolean; null was already rejected just above.
                param1.setMultiPackage((boolean) m);
            }
            return param1;
        }

    }
}
