package core.base.app.listener;

/**
 * Told when the signed-in user changes.
 */
public interface UserChangeListener {

    /**
     * isLogin is 1 when a user is signed in, else 0.
     */
    default void onUserStateChanged(int isLogin) {
    }
}
