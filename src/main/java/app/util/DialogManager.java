package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import app.dialog2.BaseDialog;
import app.helper.queue.DismissCallback;
import app.helper.queue.ShowableDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the dialogs shown in each activity (or other context), so they can be found again and
 * dismissed together, and queues the dialogs that must appear one after another.
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    // Dialogs shown per host, oldest first; dismissed ones are dropped when next looked at.
    private final Map<Context, List<Dialog>> dialogs = new WeakHashMap<>();
    // Queued dialogs per activity; the head is the one on screen.
    private final Map<Context, LinkedList<ShowableDialog>> queues = new WeakHashMap<>();

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * Remembers the dialog under its host and shows it, unless the host activity is going away.
     */
    public void register(Context context, Dialog dialog) {
        Context host = hostOf(context);
        List<Dialog> list = showingDialogs(host);
        if (!list.contains(dialog)) {
            list.add(dialog);
        }
        if (host instanceof Activity && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed())) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(Context context, Dialog dialog) {
        register(context, dialog);
    }

    public void show(Dialog dialog) {
        Context context = dialog instanceof BaseDialog ? ((BaseDialog<?>) dialog).hostContext : dialog.getContext();
        register(context, dialog);
    }

    /**
     * The first showing dialog of the class shown for the context, or null.
     */
    public Dialog find(Context context, Class<?> cls) {
        for (Dialog dialog : showingDialogs(hostOf(context))) {
            if (cls.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Dismisses the dialog shown last for the context.
     */
    public void dismiss(Context context) {
        List<Dialog> list = showingDialogs(hostOf(context));
        if (!list.isEmpty()) {
            list.remove(list.size() - 1).dismiss();
        }
    }

    /**
     * Dismisses every showing dialog of the class shown for the context.
     */
    public void dismiss(Context context, Class<?> cls) {
        Iterator<Dialog> it = showingDialogs(hostOf(context)).iterator();
        while (it.hasNext()) {
            Dialog dialog = it.next();
            if (cls.isInstance(dialog)) {
                it.remove();
                dialog.dismiss();
            }
        }
    }

    /**
     * Drops the context's queue and dismisses all its dialogs.
     */
    public void dismissAll(Context context) {
        Context host = hostOf(context);
        LinkedList<ShowableDialog> queue = queues.remove(host);
        if (queue != null) {
            queue.clear();
        }
        List<Dialog> list = new ArrayList<>(showingDialogs(host));
        dialogs.remove(host);
        for (Dialog dialog : list) {
            dialog.dismiss();
        }
    }

    /**
     * Queues a dialog for the context's activity: it shows when the ones queued before it are
     * dismissed. A dialog whose tag is already queued is dropped.
     */
    public void addDialog(Context context, ShowableDialog dialog) {
        Context host = hostOf(context);
        if (!(host instanceof Activity)) {
            return;
        }
        LinkedList<ShowableDialog> queue = queues.get(host);
        if (queue == null) {
            queue = new LinkedList<>();
            queues.put(host, queue);
        }
        for (ShowableDialog queued : queue) {
            if (TextUtils.equals(queued.getTag(), dialog.getTag())) {
                return;
            }
        }
        queue.add(dialog);
        if (queue.size() == 1) {
            showNext((Activity) host, queue);
        }
    }

    private void showNext(final Activity activity, final LinkedList<ShowableDialog> queue) {
        final ShowableDialog dialog = queue.peek();
        if (dialog == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            queue.clear();
            return;
        }
        dialog.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
                if (queue.remove(dialog)) {
                    showNext(activity, queue);
                }
            }
        });
        if (dialog instanceof Dialog) {
            List<Dialog> list = showingDialogs(activity);
            if (!list.contains(dialog)) {
                list.add((Dialog) dialog);
            }
        }
        dialog.show(activity);
    }

    private List<Dialog> showingDialogs(Context host) {
        List<Dialog> list = dialogs.get(host);
        if (list == null) {
            list = new ArrayList<>();
            dialogs.put(host, list);
        }
        Iterator<Dialog> it = list.iterator();
        while (it.hasNext()) {
            if (!it.next().isShowing()) {
                it.remove();
            }
        }
        return list;
    }

    // The activity a context belongs to, or the context itself when it has none.
    private static Context hostOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context;
    }
}
