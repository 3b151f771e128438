package settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told which app the user chose on the app choice page; travels to the page as a binder.
 */
public interface AppChoiceCallback extends IInterface {

    void onAppChosen(String packageName) throws RemoteException;

    /**
     * The opener's side, in the app's own process.
     */
    abstract class Stub extends Binder implements AppChoiceCallback {
        static final String DESCRIPTOR = "settings.AppChoiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AppChoiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AppChoiceCallback ? (AppChoiceCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
