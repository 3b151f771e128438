/*
 * The caller creates a Stub and passes its binder along, and the check screen turns that binder
 * back into a callback with asInterface. In one process it gets the Stub itself and calls go
 * direct. Across processes a Proxy writes each call into a Parcel that the Stub's onTransact
 * reads.
 */
package app.virtualspace.model.callback.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller of the extension-app check hears through it whether to go on opening the game
 * (proceed) or to stop (cancel). It travels to the check's screen as a binder.
 */
public interface ExtAppCheckCallback extends IInterface {

    void proceed() throws RemoteException;

    void cancel() throws RemoteException;

    /**
     * The binder side of a callback, and asInterface to get one back from its binder.
     */
    abstract class Stub extends Binder implements ExtAppCheckCallback {
        private static final String DESCRIPTOR = "app.virtualspace.model.callback.open.ExtAppCheckCallback";
        /**
         * Both sides choose the method by these codes, so Stub and Proxy must agree: proceed is
         * the first call code and cancel the next.
         */
        static final int TRANSACTION_PROCEED = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_CANCEL = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Registering the descriptor lets queryLocalInterface find this object when the binder is
         * used in its own process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that has no local object under this descriptor is
         * wrapped in a Proxy.
         */
        public static ExtAppCheckCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExtAppCheckCallback) {
                return (ExtAppCheckCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_PROCEED:
                    // Throws SecurityException when the call's interface token does not match, so
                    // a parcel meant for another interface never reaches proceed.
                    data.enforceInterface(DESCRIPTOR);
                    proceed();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_CANCEL:
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                // Codes this callback does not know go to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ExtAppCheckCallback {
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
                call(TRANSACTION_PROCEED);
            }

            @Override
            public void cancel() throws RemoteException {
                call(TRANSACTION_CANCEL);
            }

            /**
             * Flags 0 make the call synchronous: it blocks until the remote method returns, and
             * readException rethrows what the remote side reported. Both parcels go back to the
             * pool in finally, even when transact throws.
             */
            private void call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
