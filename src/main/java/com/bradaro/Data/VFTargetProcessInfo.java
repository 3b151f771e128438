/*
 * Holds one space process's package, process name, user id, data folder and extras, and carries
 * them across a binder as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order. The user id goes out as a 0/1
 * presence flag, followed by the value only when it is present, so a null survives the round trip.
 * startSignal is not written, so an instance rebuilt from a parcel gets its own closed
 * ConditionVariable.
 */
package com.bradaro.Data;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Parcel;
import android.os.Parcelable;

import modules.ModuleDirs;

/**
 * A process of the space that runs an installed app: its package, process name, user, data folder
 * and extras. It is sent over the process controller's binder; startSignal opens once the launch
 * request has been dispatched.
 */
public final class VFTargetProcessInfo implements Parcelable {

    private final String packageName;
    private final String processName;
    /**
     * Boxed so it can be null; VFActivityManagerStore stores the process slot number here.
     */
    private final Integer userId;
    private final String dataDir;
    private final Bundle extras;
    /**
     * Created closed and never parcelled, so only threads that hold this same instance share the
     * signal.
     */
    private final transient ConditionVariable startSignal = new ConditionVariable();

    public VFTargetProcessInfo(String packageName, String processName, Integer userId, String dataDir, Bundle extras) {
        this.packageName = packageName;
        this.processName = processName;
        this.userId = userId;
        this.dataDir = dataDir;
        this.extras = extras;
    }

    private VFTargetProcessInfo(Parcel in) {
        this.packageName = in.readString();
        this.processName = in.readString();
        // Reads the presence flag first and the value only after it, mirroring writeToParcel; a
        // flag of 0 gives null.
        this.userId = in.readInt() != 0 ? in.readInt() : null;
        this.dataDir = in.readString();
        // Uses this class's loader so Parcelable values inside the extras can be recreated.
        this.extras = in.readBundle(getClass().getClassLoader());
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProcessName() {
        return processName;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getDataDir() {
        return dataDir;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Whether the process runs a hook module of the space. */
    public boolean isModule() {
        return ModuleDirs.moduleDirCopier.getInstance().isModulePackage(packageName);
    }

    public ConditionVariable getStartSignal() {
        return startSignal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(userId != null ? 1 : 0);
        if (userId != null) {
            dest.writeInt(userId);
        }
        dest.writeString(dataDir);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return packageName + "/" + processName + "/" + userId;
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances through the
     * private constructor.
     */
    public static final Creator<VFTargetProcessInfo> CREATOR = new Creator<VFTargetProcessInfo>() {
        @Override
        public VFTargetProcessInfo createFromParcel(Parcel in) {
            return new VFTargetProcessInfo(in);
        }

        @Override
        public VFTargetProcessInfo[] newArray(int size) {
            return new VFTargetProcessInfo[size];
        }
    };
}
