/*
 * Defines a Binder IPC contract with four calls that carry intents and process info between
 * processes, in the usual Android AIDL shape. Callers turn an IBinder into the interface through
 * asInterface. That returns the local object when the binder lives in this process, and otherwise
 * wraps the binder in a proxy. The proxy writes an interface token, a presence flag and the
 * parcelled argument, then transacts with a numeric code. The stub's onTransact reads the same
 * layout back and calls the implementing method. A process-wide default implementation can be
 * installed once, and the proxy falls back to it when the remote side does not handle a
 * transaction.
 */
package app.ipc;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bradaro.Data.VFTargetProcessInfo;

import strings.StringDecoder;

public interface ProcessController extends IInterface {
    void release() throws RemoteException;

    void sendIntent(Intent intent) throws RemoteException;

    void registerProcess(VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException;

    Intent queryIntent(Intent intent) throws RemoteException;

    /**
     * No-op implementation: the void calls do nothing, queryIntent returns null, and asBinder
     * returns null, so it offers no binder to transact on.
     */
    class EmptyProcessController implements ProcessController {
        @Override
        public void release() throws RemoteException {

        }

        @Override
        public void sendIntent(Intent intent) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void registerProcess(VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException {

        }

        @Override
        public Intent queryIntent(Intent intent) throws RemoteException {
            return null;
        }
    }

    abstract class ProcessControllerStub extends Binder implements ProcessController {
        /**
         * Transaction codes shared by proxy and stub. Both sides must use the same values, or
         * onTransact will dispatch a call to the wrong method or reject it.
         */
        public static final int TRANSACTION_sendIntent = 1;
        public static final int TRANSACTION_queryIntent = 2;
        public static final int TRANSACTION_registerProcess = 3;
        public static final int TRANSACTION_release = 4;
        /**
         * Descriptor sent as the interface token and used for local lookup. Each onTransact branch
         * checks the incoming token against it with enforceInterface.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{},
                new byte[]{});

        public ProcessControllerStub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns it directly, which lets asInterface skip the proxy.
            attachInterface(this, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        /**
         * The default can be set only once. If a default already exists, any later call throws
         * IllegalStateException, even with a null argument. With none set, a null argument returns
         * false and leaves the default unset.
         */
        public static boolean setDefaultImpl(ProcessController processController) {
            if (ProcessControllerStub.ProcessControllerProxy.sDefaultImpl != null) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (processController == null) {
                return false;
            } else {
                ProcessControllerStub.ProcessControllerProxy.sDefaultImpl = processController;
                return true;
            }
        }

        public static ProcessController asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Falls back to a proxy when no local object is registered under the descriptor, or
            // when the registered object is not a ProcessController.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ProcessController)) ? new ProcessControllerStub.ProcessControllerProxy(iBinder) : (ProcessController) queryLocalInterface;
        }

        public static ProcessController getDefaultImpl() {
            return ProcessControllerStub.ProcessControllerProxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION is answered with the descriptor before any token check, so a
            // remote caller can ask for the interface name.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            VFTargetProcessInfo vFTargetProcessInfo = null;
            Intent intent = null;
            if (code == ProcessController.ProcessControllerStub.TRANSACTION_sendIntent) {
                data.enforceInterface(descriptor);
                // A nonzero flag means an Intent follows, and zero leaves intent null. For
                // example, a proxy passing null writes 0, so the stub reads 0 and calls
                // sendIntent(null).
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                sendIntent(intent);
                reply.writeNoException();
                return true;
            } else if (code == ProcessController.ProcessControllerStub.TRANSACTION_queryIntent) {
                data.enforceInterface(descriptor);
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                Intent queryIntent = queryIntent(intent);
                reply.writeNoException();
                // Reply layout: the exception header comes first, then either 1 followed by the
                // intent or just 0. The proxy's queryIntent reads it back in the same order.
                if (queryIntent != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the intent
                    // as a return value.
                    queryIntent.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code == ProcessController.ProcessControllerStub.TRANSACTION_registerProcess) {
                data.enforceInterface(descriptor);
                if (data.readInt() != 0) {
                    vFTargetProcessInfo = VFTargetProcessInfo.CREATOR.createFromParcel(data);
                }
                registerProcess(vFTargetProcessInfo);
                reply.writeNoException();
                return true;
            } else if (code != ProcessController.ProcessControllerStub.TRANSACTION_release) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // release carries no payload, so only the interface token is checked.
                data.enforceInterface(descriptor);
                release();
                reply.writeNoException();
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class ProcessControllerProxy implements ProcessController {
            /**
             * Static field shared by every proxy in the process. It is written only through
             * setDefaultImpl.
             */
            public static ProcessController sDefaultImpl;
            /**
             * Binder that all transactions go through. asBinder returns it, so a proxy can be
             * unwrapped back to the remote binder.
             */
            public IBinder mRemote;

            public ProcessControllerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void sendIntent(Intent intent) throws RemoteException {
                // Both parcels come from the pool. The finally block recycles them even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code. In that
                    // case the call is repeated on the default implementation if one exists.
                    // Otherwise readException rethrows any exception the stub wrote into the
                    // reply.
                    if (this.mRemote.transact(ProcessController.ProcessControllerStub.TRANSACTION_sendIntent, data, reply, 0) || ProcessController.ProcessControllerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ProcessController.ProcessControllerStub.getDefaultImpl().sendIntent(intent);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent queryIntent(Intent intent) throws RemoteException {
                Intent result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(ProcessController.ProcessControllerStub.TRANSACTION_queryIntent, data, reply, 0) || ProcessController.ProcessControllerStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Reads the presence flag after the exception header, matching the order
                        // in which the stub wrote it. A 0 yields a null result.
                        if (reply.readInt() != 0) {
                            result = Intent.CREATOR.createFromParcel(reply);
                        } else {
                            result = null;
                        }
                        return result;
                    }
                    // Reached only when transact returned false and a default implementation is
                    // installed.
                    return ProcessController.ProcessControllerStub.getDefaultImpl().queryIntent(intent);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerProcess(VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // Same flag-then-payload layout as sendIntent, written with flags 0, so the
                    // stub can rebuild the object through VFTargetProcessInfo.CREATOR.
                    if (vFTargetProcessInfo != null) {
                        data.writeInt(1);
                        vFTargetProcessInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(ProcessController.ProcessControllerStub.TRANSACTION_registerProcess, data, reply, 0) || ProcessController.ProcessControllerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ProcessController.ProcessControllerStub.getDefaultImpl().registerProcess(vFTargetProcessInfo);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // Sends only the token. The fallback to the default and the readException step
                    // follow the same rule as the other calls.
                    if (this.mRemote.transact(ProcessController.ProcessControllerStub.TRANSACTION_release, data, reply, 0) || ProcessController.ProcessControllerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ProcessController.ProcessControllerStub.getDefaultImpl().release();
                    }
                } finally {
                    // Both parcels are returned to the pool on every path, including when the
                    // default implementation's release throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
