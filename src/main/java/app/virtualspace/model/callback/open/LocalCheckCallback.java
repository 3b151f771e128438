/*
 * Follows the same binder pattern with a single method. The Stub answers one proceed code and a
 * Proxy sends that code from another process. The callback carries no failure or cancel call.
 */
package app.virtualspace.model.callback.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller of the local version check hears through it that the space's copy matches the
 * phone's and the game may be opened. It travels to the check's screen as a binder.
 */
public interface LocalCheckCallback extends IInterface {

    void proceed() throws RemoteException;

    /**
     * The binder side of a callback, and asInterface to get one back from its binder.
     */
    abstract class Stub extends Binder implements LocalCheckCallback {
        private static final String DESCRIPTOR = "app.virtualspace.model.callback.open.LocalCheckCallback";
        /**
         * This is the only transaction code; onTransact hands any other code to Binder.
         */
        static final int TRANSACTION_PROCEED = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Lets asInterface in the same process return this Stub, so proceed runs as a plain call
         * without parcels.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; otherwise it returns the local Stub or a Proxy over the
         * binder.
         */
        public static LocalCheckCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LocalCheckCallback) {
                return (LocalCheckCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_PROCEED) {
                // The Proxy writes this descriptor as the interface token, and a mismatch throws
                // before proceed runs.
                data.enforceInterface(DESCRIPTOR);
                proceed();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LocalCheckCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void proceed() throws RemoteException {
                // This is a blocking call: flags 0 wait for the remote proceed to finish, and
                // readException rethrows any exception it reported. The finally block returns both
                // parcels to the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_PROCEED, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
