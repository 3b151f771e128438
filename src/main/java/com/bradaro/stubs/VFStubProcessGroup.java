package com.bradaro.stubs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The host's stub processes that the manifest declares, in Kotlin's companion form: each slot
 * (VFStubProcess&lt;n&gt;) is a service in its own process (android:process), started to bring that
 * process up for an app of the space; it keeps running until it is stopped.
 */
public final class VFStubProcessGroup {

    private VFStubProcessGroup() {
    }

    public static final class Companion {

        private Companion() {
        }

        public static class VFStubProcess extends Service {

            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                return START_STICKY;
            }
        }

        /** Stub process slot 0. */
        public static class VFStubProcess0 extends VFStubProcess {
        }

        /** Stub process slot 1. */
        public static class VFStubProcess1 extends VFStubProcess {
        }
    }
}
