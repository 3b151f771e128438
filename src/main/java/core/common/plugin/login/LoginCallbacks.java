package core.common.plugin.login;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the opener of the sign-in page hears about its outcome. It travels with the page's intent
 * as a binder, so the page may call it from another process.
 */
public interface LoginCallbacks extends IInterface {

    void onLoginSuccess() throws RemoteException;

    void onLoginError() throws RemoteException;

    /**
     * The opener's side: receives the calls, in its own process directly or through the binder.
     */
    abstract class Base extends Binder implements LoginCallbacks {
        static final String DESCRIPTOR = "core.common.plugin.login.LoginCallbacks";
        static final int TRANSACTION_SUCCESS = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ERROR = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Base() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The callback behind a binder: the object itself in the same process, else a proxy.
         */
        public static LoginCallbacks asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LoginCallbacks) {
                return (LoginCallbacks) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_SUCCESS || code == TRANSACTION_ERROR) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_SUCCESS) {
                    onLoginSuccess();
                } else {
                    onLoginError();
                }
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements LoginCallbacks {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onLoginSuccess() throws RemoteException {
            call(Base.TRANSACTION_SUCCESS);
        }

        @Override
        public void onLoginError() throws RemoteException {
            call(Base.TRANSACTION_ERROR);
        }

        private void call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base.DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
