/*
 * Tracks the front activity in a weak reference and keeps a shared list of attachments. The
 * reference is set on create and resume and cleared when that activity is destroyed. Then every
 * attachment whose getActivity returns it is taken off the list and told detach, which may attach
 * itself again to another activity. attach and remove synchronize on the class; the callbacks fire
 * only once this object is registered with the Application.
 */
package lib.common.ads.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities for the ad library: which one is in front (full-screen ads show
 * on it), and which ads to drop when the activity they are attached to is destroyed.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Told when the activity it was attached to is destroyed.
     */
    public interface Attachment {
        Activity getActivity();

        void detach();
    }

    /**
     * Weak, so a gone activity can be collected; getCurrentActivity may then return null.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static final List<Attachment> attachments = new ArrayList<>();

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static synchronized void attach(Attachment attachment) {
        attachments.add(attachment);
    }

    public static synchronized void remove(Attachment attachment) {
        attachments.remove(attachment);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
        // Detach runs on a copy after the lock is released, because FullScreenLoader.detach calls
        // attach again, which would change the list during the loop.
        List<Attachment> gone = new ArrayList<>();
        synchronized (ActivityCallbacks.class) {
            for (Attachment attachment : attachments) {
                if (attachment.getActivity() == activity) {
                    gone.add(attachment);
                }
            }
            attachments.removeAll(gone);
        }
        for (Attachment attachment : gone) {
            attachment.detach();
        }
    }
}
