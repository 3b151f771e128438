package com.bradaro.stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.log.AppLog;
import app.storage2.IntentRedirector;

/**
 * The host's stub activities that the manifest declares, in Kotlin's companion form: an app of the
 * space is started as one of these (IntentRedirector names them by slot: VFStubActivity&lt;n&gt;,
 * VFStubActivityS&lt;n&gt; and VFStubActivityS&lt;n&gt;_&lt;user&gt; for single-task activities,
 * VFStubActivityH&lt;n&gt; for single-instance ones), the original intent in its extras. The app's
 * process puts the app's own activity in the stub's place; a stub that is shown itself has nothing
 * of its own to show and closes.
 */
public final class VFStubActivityGroup {

    private VFStubActivityGroup() {
    }

    public static final class Companion {

        private Companion() {
        }

        /** Standard launch mode. */
        public static class VFStubActivity extends Activity {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Intent original = IntentRedirector.unwrapOriginalIntent(getIntent());
                AppLog.instance.debug("stub " + getClass().getName() + " for " + original);
                finish();
            }
        }

        /** Single-task launch modes. */
        public static class VFStubActivityS extends VFStubActivity {
        }

        /** Single-instance launch mode. */
        public static class VFStubActivityH extends VFStubActivity {
        }

        /** Stub slot 0. */
        public static class VFStubActivity0 extends VFStubActivity {
        }

        /** Stub slot 1. */
        public static class VFStubActivity1 extends VFStubActivity {
        }

        /** Stub slot 0. */
        public static class VFStubActivityS0 extends VFStubActivityS {
        }

        /** Stub slot 1. */
        public static class VFStubActivityS1 extends VFStubActivityS {
        }

        /** Stub slot 0_0. */
        public static class VFStubActivityS0_0 extends VFStubActivityS {
        }

        /** Stub slot 0_1. */
        public static class VFStubActivityS0_1 extends VFStubActivityS {
        }

        /** Stub slot 1_0. */
        public static class VFStubActivityS1_0 extends VFStubActivityS {
        }

        /** Stub slot 1_1. */
        public static class VFStubActivityS1_1 extends VFStubActivityS {
        }

        /** Stub slot 0. */
        public static class VFStubActivityH0 extends VFStubActivityH {
        }

        /** Stub slot 1. */
        public static class VFStubActivityH1 extends VFStubActivityH {
        }
    }
}
