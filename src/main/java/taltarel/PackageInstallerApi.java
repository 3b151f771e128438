/*
 * Defines a Binder IPC contract for package-installer session operations, with both ends of the
 * channel. InstallerStub is the receiving side: onTransact matches the incoming code, checks the
 * interface token, reads the arguments, calls the abstract method a concrete subclass implements,
 * and writes the result. InstallerProxy is the calling side: each method writes the token and its
 * arguments into a Parcel, sends it through the remote IBinder with the matching code, and reads
 * the reply. The write order in each proxy method must equal the read order in the matching
 * onTransact case. asInterface picks either a local object or a proxy, and Default returns null, 0
 * or nothing for every call.
 */
package taltarel;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;

import he.service.HESessionParam;

import java.util.List;

/**
 * Each method is numbered by a TRANSACTION_ constant in InstallerStub. Adding or reordering a
 * method means updating that constant, the proxy method and the onTransact case together.
 */
public interface PackageInstallerApi extends IInterface {
    List<PackageInstaller.SessionInfo> getMySessions(int i) throws RemoteException;

    int createSession(HESessionParam heSessionParam, String s, int i) throws RemoteException;

    PackageInstaller.SessionInfo getSessionInfo(int i) throws RemoteException;

    void setSessionSealed(int i, boolean z) throws RemoteException;

    void commitSession(String s, String s2, int i, IntentSender intentSender, int i2) throws RemoteException;

    IPackageInstallerSession openSession(int i) throws RemoteException;

    void abandonSession(int i, String s) throws RemoteException;

    void unregisterCallback(IPackageInstallerCallback iPackageInstallerCallback) throws RemoteException;

    void registerCallback(IPackageInstallerCallback iPackageInstallerCallback, int i) throws RemoteException;

    void setSessionIcon(int i, Bitmap bitmap) throws RemoteException;

    List<PackageInstaller.SessionInfo> getAllSessions(String str, int i) throws RemoteException;

    void closeSession(int i) throws RemoteException;

    /**
     * Subclasses supply the twelve remote operations. The stub itself is the Binder object that
     * other processes receive.
     */
    public static abstract class InstallerStub extends Binder implements PackageInstallerApi {
        /**
         * Every proxy call sends this as the interface token, and every numbered onTransact case
         * enforces it. Both ends must hold the same string, or enforceInterface throws
         * SecurityException.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * These are the codes the proxy passes to transact and that onTransact switches on. The
         * proxy methods and the switch use the literal numbers, so a change here must be mirrored
         * in both places. Numbering starts at 1, which is IBinder.FIRST_CALL_TRANSACTION.
         */
        public static final int TRANSACTION_abandonSession = 3;
        public static final int TRANSACTION_closeSession = 4;
        public static final int TRANSACTION_commitSession = 11;
        public static final int TRANSACTION_createSession = 1;
        public static final int TRANSACTION_getAllSessions = 8;
        public static final int TRANSACTION_getMySessions = 7;
        public static final int TRANSACTION_getSessionInfo = 6;
        public static final int TRANSACTION_openSession = 5;
        public static final int TRANSACTION_registerCallback = 9;
        public static final int TRANSACTION_setSessionIcon = 2;
        public static final int TRANSACTION_setSessionSealed = 12;
        public static final int TRANSACTION_unregisterCallback = 10;

        public InstallerStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and callee share a process. Without this, even a same-process
            // caller would get a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Caller-side implementation over a remote IBinder. It holds no state but the binder, and
         * each call obtains its own pair of Parcels.
         */
        public static class InstallerProxy implements PackageInstallerApi {
            /**
             * Every proxy method falls back to this when transact returns false. It is set at most
             * once through InstallerStub.setDefaultImpl and read through getDefaultImpl.
             */
            public static PackageInstallerApi sDefaultImpl;
            public IBinder remote;

            public InstallerProxy(IBinder binder) {
                this.remote = binder;
            }

            public String getInterfaceDescriptor() {
                return InstallerStub.DESCRIPTOR;
            }

            @Override
            public int createSession(HESessionParam heSessionParam, String str, int i) throws RemoteException {
                // obtain carries the request and obtain2 the reply. Both come from the Parcel pool
                // and are recycled in finally whatever the outcome, including a thrown
                // RemoteException.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // Nullable parcelables follow this convention: a flag of 1 followed by the
                    // object, or a lone 0 for null. Case 1 of onTransact reads the flag before
                    // deciding whether to call HESessionParam.CREATOR.
                    if (heSessionParam != null) {
                        obtain.writeInt(1);
                        heSessionParam.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    // The reply is read when transact succeeds, or when it fails and no default is
                    // installed. Only a failed transact with a registered default delegates,
                    // passing the caller's original objects rather than parcelled copies.
                    if (this.remote.transact(1, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        // Rethrows any exception the receiving side recorded before the result is
                        // read. The reply layout is the exception header, then the int written in
                        // onTransact case 1.
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return InstallerStub.getDefaultImpl().createSession(heSessionParam, str, i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setSessionIcon(int i, Bitmap bitmap) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // The bitmap follows the session id and is flagged 1 or 0 like other nullable
                    // parcelables. For example, setSessionIcon(5, null) writes the token, 5, then
                    // 0.
                    if (bitmap != null) {
                        obtain.writeInt(1);
                        bitmap.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Same three-way choice as createSession. With no return value, the reply
                    // holds only the exception header.
                    if (this.remote.transact(2, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().setSessionIcon(i, bitmap);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void abandonSession(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // The int is written before the string, matching the reads in onTransact case
                    // 3.
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    if (this.remote.transact(3, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().abandonSession(i, str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void closeSession(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // Only the id is sent, and only the exception header comes back.
                    obtain.writeInt(i);
                    if (this.remote.transact(4, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().closeSession(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IPackageInstallerSession openSession(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.remote.transact(5, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The reply carries a strong binder, which is turned back into a session
                        // interface. A null binder written by the receiver comes back as null.
                        return IPackageInstallerSession.Stub.asInterface(obtain2.readStrongBinder());
                    }
                    return InstallerStub.getDefaultImpl().openSession(i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public PackageInstaller.SessionInfo getSessionInfo(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.remote.transact(6, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // A 0 flag means the receiver had no SessionInfo, so null is returned.
                        // Otherwise the object is rebuilt from the remaining reply bytes.
                        return obtain2.readInt() != 0 ? PackageInstaller.SessionInfo.CREATOR.createFromParcel(obtain2) : null;
                    }
                    return InstallerStub.getDefaultImpl().getSessionInfo(i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<PackageInstaller.SessionInfo> getMySessions(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.remote.transact(7, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // Rebuilds the list written by writeTypedList in onTransact case 7. A null
                        // list on the sending side is written as a count of -1 and comes back as
                        // null.
                        return obtain2.createTypedArrayList(PackageInstaller.SessionInfo.CREATOR);
                    }
                    return InstallerStub.getDefaultImpl().getMySessions(i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<PackageInstaller.SessionInfo> getAllSessions(String str, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // The string goes first and the int second, matching the read order in
                    // onTransact case 8.
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    if (this.remote.transact(8, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.createTypedArrayList(PackageInstaller.SessionInfo.CREATOR);
                    }
                    return InstallerStub.getDefaultImpl().getAllSessions(str, i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerCallback(IPackageInstallerCallback iPackageInstallerCallback, int i) throws RemoteException {
                IBinder iBinder = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // A null callback is sent as a null binder. The receiver's
                    // IPackageInstallerCallback.Stub.asInterface then turns it back into null
                    // before calling registerCallback.
                    if (iPackageInstallerCallback != null) {
                        iBinder = iPackageInstallerCallback.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    obtain.writeInt(i);
                    if (this.remote.transact(9, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().registerCallback(iPackageInstallerCallback, i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterCallback(IPackageInstallerCallback iPackageInstallerCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    if (iPackageInstallerCallback != null) {
                        iBinder = iPackageInstallerCallback.asBinder();
                    }
                    // Unlike registerCallback, no int follows the binder, so case 10 reads nothing
                    // more.
                    obtain.writeStrongBinder(iBinder);
                    if (this.remote.transact(10, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().unregisterCallback(iPackageInstallerCallback);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void commitSession(String str, String str2, int i, IntentSender intentSender, int i2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    // The order is str, str2, i, the IntentSender flag and object, then i2. For
                    // example, a null intentSender writes str, str2, i, 0, i2, and case 11 reads
                    // the flag between the two ints to stay aligned.
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeInt(i);
                    if (intentSender != null) {
                        obtain.writeInt(1);
                        intentSender.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeInt(i2);
                    if (this.remote.transact(11, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().commitSession(str, str2, i, intentSender, i2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setSessionSealed(int i, boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(InstallerStub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // The boolean travels as an int of 1 or 0, and case 12 turns any non-zero
                    // value back into true.
                    obtain.writeInt(z ? 1 : 0);
                    if (this.remote.transact(12, obtain, obtain2, 0) || InstallerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        InstallerStub.getDefaultImpl().setSessionSealed(i, z);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        /**
         * Returns null until setDefaultImpl has succeeded.
         */
        public static PackageInstallerApi getDefaultImpl() {
            return InstallerProxy.sDefaultImpl;
        }

        /**
         * Returns null for a null binder. Returns the object itself when the binder lives in this
         * process and is registered under DESCRIPTOR. Otherwise returns a new InstallerProxy. A
         * local hit skips parcelling entirely, so the arguments are passed by reference.
         */
        public static PackageInstallerApi asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface of another type registered under the same descriptor is treated as
            // remote and wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof PackageInstallerApi)) {
                return new InstallerProxy(iBinder);
            }
            return (PackageInstallerApi) queryLocalInterface;
        }

        /**
         * Works only once: after the first success, any further call throws IllegalStateException,
         * even with null. A first call with null returns false and leaves the fallback unset.
         */
        public static boolean setDefaultImpl(PackageInstallerApi packageInstallerApi) {
            if (InstallerProxy.sDefaultImpl != null) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageInstallerApi == null) {
                return false;
            } else {
                InstallerProxy.sDefaultImpl = packageInstallerApi;
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION is answered after the switch by writing DESCRIPTOR, without
            // enforceInterface, so a caller can learn the descriptor before sending a token.
            if (i != IBinder.INTERFACE_TRANSACTION) {
                switch (i) {
                    case 1: {
                        parcel.enforceInterface(descriptor);
                        // Arguments are read in the order the proxy wrote them: the flag and
                        // optional HESessionParam, then the string, then the int. Java evaluates
                        // call arguments left to right, which keeps these reads aligned.
                        int createSession = createSession(parcel.readInt() != 0 ? HESessionParam.CREATOR.createFromParcel(parcel) : null,
                                parcel.readString(), parcel.readInt());
                        // This must come before the result because the proxy reads the exception
                        // header first.
                        parcel2.writeNoException();
                        parcel2.writeInt(createSession);
                        return true;
                    }
                    case 2:
                        parcel.enforceInterface(descriptor);
                        // The first readInt is the session id and the second is the bitmap flag,
                        // which relies on left-to-right argument evaluation.
                        setSessionIcon(parcel.readInt(), parcel.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface(descriptor);
                        abandonSession(parcel.readInt(), parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface(descriptor);
                        closeSession(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 5: {
                        parcel.enforceInterface(descriptor);
                        IPackageInstallerSession openSession = openSession(parcel.readInt());
                        parcel2.writeNoException();
                        // A null session is written as a null binder, which the proxy turns back
                        // into null.
                        parcel2.writeStrongBinder(openSession != null ? openSession.asBinder() : null);
                        return true;
                    }
                    case 6: {
                        parcel.enforceInterface(descriptor);
                        PackageInstaller.SessionInfo sessionInfo = getSessionInfo(parcel.readInt());
                        parcel2.writeNoException();
                        if (sessionInfo != null) {
                            parcel2.writeInt(1);
                            // The flag value 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the
                            // object as a return value.
                            sessionInfo.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    }
                    case 7: {
                        parcel.enforceInterface(descriptor);
                        List<PackageInstaller.SessionInfo> mySessions = getMySessions(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeTypedList(mySessions);
                        return true;
                    }
                    case 8: {
                        parcel.enforceInterface(descriptor);
                        List<PackageInstaller.SessionInfo> allSessions = getAllSessions(parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeTypedList(allSessions);
                        return true;
                    }
                    case 9:
                        parcel.enforceInterface(descriptor);
                        // The callback binder is wrapped for local use before the int that follows
                        // it is read.
                        registerCallback(IPackageInstallerCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 10:
                        parcel.enforceInterface(descriptor);
                        unregisterCallback(IPackageInstallerCallback.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case 11:
                        parcel.enforceInterface(descriptor);
                        // Reads str, str2 and i, then the flag that decides whether an
                        // IntentSender follows, then i2. Reordering these reads would shift every
                        // later value.
                        commitSession(parcel.readString(), parcel.readString(), parcel.readInt(),
                                parcel.readInt() != 0 ? IntentSender.CREATOR.createFromParcel(parcel) : null,
                                parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 12:
                        parcel.enforceInterface(descriptor);
                        // Any non-zero int counts as true.
                        setSessionSealed(parcel.readInt(), parcel.readInt() != 0);
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 12 are passed to Binder.onTransact.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            // Interface descriptor query
            parcel2.writeString(descriptor);
            return true;
        }
    }

    /**
     * A no-op implementation: every query returns null or 0, every command does nothing, and
     * asBinder returns null. It can be installed with setDefaultImpl as the proxy fallback.
     */
    class Default implements PackageInstallerApi {
        @Override
        public List<PackageInstaller.SessionInfo> getMySessions(int i) throws RemoteException {
            return null;
        }

        @Override
        public int createSession(HESessionParam heSessionParam, String s, int i) throws RemoteException {
            return 0;
        }

        @Override
        public PackageInstaller.SessionInfo getSessionInfo(int i) throws RemoteException {
            return null;
        }

        @Override
        public void setSessionSealed(int i, boolean z) throws RemoteException {
        }

        @Override
        public void commitSession(String s, String s2, int i, IntentSender intentSender, int i2) throws RemoteException {
        }

        @Override
        public IPackageInstallerSession openSession(int i) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // There is no Binder behind this object, so there is nothing to return.
            return null;
        }

        @Override
        public void abandonSession(int i, String s) throws RemoteException {
        }

        @Override
        public void unregisterCallback(IPackageInstallerCallback iPackageInstallerCallback) throws RemoteException {
        }

        @Override
        public void registerCallback(IPackageInstallerCallback iPackageInstallerCallback, int i) throws RemoteException {
        }

        @Override
        public void setSessionIcon(int i, Bitmap bitmap) throws RemoteException {
        }

        @Override
        public List<PackageInstaller.SessionInfo> getAllSessions(String str, int i) throws RemoteException {
            return null;
        }

        @Override
        public void closeSession(int i) throws RemoteException {
        }
    }
}
