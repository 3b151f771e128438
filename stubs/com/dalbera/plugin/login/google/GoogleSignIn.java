// Stand-in for Google sign-in (Google Play services' GoogleSignIn client), which this build
// cannot have: every sign-in answers that Google sign-in is not available.
package com.dalbera.plugin.login.google;

import android.app.Activity;

public class GoogleSignIn {

    /**
     * Starts Google sign-in over the activity; false when Google sign-in is not available.
     */
    public static boolean signIn(Activity activity) {
        return false;
    }
}
