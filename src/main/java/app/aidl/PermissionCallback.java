package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the opener of a permission page hears about its outcome. It travels with the page's
 * arguments as a binder, so the page may call it from another process.
 */
public interface PermissionCallback extends IInterface {

    void onGranted() throws RemoteException;

    void onDenied() throws RemoteException;

    /**
     * The opener's side: receives the calls, in its own process directly or through the binder.
     */
    abstract class Stub extends Binder implements PermissionCallback {
        static final String DESCRIPTOR = "app.aidl.PermissionCallback";
        static final int TRANSACTION_GRANTED = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_DENIED = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The callback behind a binder: the object itself in the same process, else a proxy.
         */
        public static PermissionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PermissionCallback) {
                return (PermissionCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GRANTED || code == TRANSACTION_DENIED) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_GRANTED) {
                    onGranted();
                } else {
                    onDenied();
                }
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements PermissionCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onGranted() throws RemoteException {
            call(Stub.TRANSACTION_GRANTED);
        }

        @Override
        public void onDenied() throws RemoteException {
            call(Stub.TRANSACTION_DENIED);
        }

        private void call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Stub.DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
