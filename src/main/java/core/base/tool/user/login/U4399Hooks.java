package core.base.tool.user.login;

import android.content.Context;

import com.dalbera.lib.app.LibApplication;

/**
 * The game tool's way to the app's sign-in page.
 */
public class U4399Hooks {

    public static void startLogin(Context context) {
        LibApplication.instance.openLogin(context);
    }
}
