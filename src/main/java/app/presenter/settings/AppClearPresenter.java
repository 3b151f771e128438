/*
 * requestData starts a scan thread that walks the cache folders, then the download folder. For
 * each phase, path and finding, that thread posts a Runnable to mainHandler, so the title sizes,
 * the title children and the two lists are changed from posted code on the main looper. The scan
 * thread's last post calls finishScan, which builds the rows and fills clearItems and
 * selectedItems. updateSelection and clickItem then change the selection and which groups are
 * open. startClear copies the selection, deletes it on a second thread, and posts the result back
 * the same way. The volatile stopped flag is the only state the scan thread reads that the main
 * thread writes.
 */
package app.presenter.settings;

import android.os.Handler;
import android.os.Looper;

import com.dalbera.android.bean.clear.ClearInfo;
import com.dalbera.lib.R;
import com.dalbera.lib.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.contract.settings.ClearContract;
import app.core.main.network.download.DownloadManager;
import app.ui.presenter.PagedListPresenter;

/**
 * The cleaner: scans the app's cache folders and the installation packages (APK files) left in its
 * download folder, lists them by group, all selected, and deletes what stays selected. The scan
 * runs on its own thread; the view hears of it on the main thread.
 */
public class AppClearPresenter extends PagedListPresenter<ClearContract, BaseBean> {

    /**
     * States handed to the view's onStateChanged: the two scan phases are posted from the scan
     * thread, while done and clearing are sent from main-thread code.
     */
    public static final int STATE_SCAN_CACHE = 1;
    public static final int STATE_SCAN_APK = 2;
    public static final int STATE_SCAN_DONE = 7;
    public static final int STATE_CLEARING = 8;

    /**
     * Bound to the main looper; every update from the scan and clear threads is posted here rather
     * than touching the lists or view directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Group heads for the two kinds of finding: each keeps its findings in children and their
     * summed bytes in size.
     */
    private final ClearInfo cacheTitle = new ClearInfo(ClearInfo.TYPE_TITLE_CACHE, null, null, 0);
    private final ClearInfo apkTitle = new ClearInfo(ClearInfo.TYPE_TITLE_APK, null, null, 0);
    /** Everything found, in list order; shared with the rows. */
    private final List<ClearInfo> clearItems = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the order items were added, which is the order startClear deletes them
     * in.
     */
    private final Set<ClearInfo> selectedItems = new LinkedHashSet<>();

    /**
     * Set by startClear and read by the scan thread before each folder or file, hence volatile;
     * when it is seen, the thread returns without posting finishScan.
     */
    private volatile boolean stopped;
    /**
     * scanning and scanned stop requestData from starting a second scan; scanned also makes late
     * posts from the scan thread show or add nothing.
     */
    private boolean scanning;
    private boolean scanned;
    /**
     * Once set, a further startClear call returns at once.
     */
    private boolean clearing;

    /**
     * The live list, which startClear's posted result trims by removing what it deleted.
     */
    public List<ClearInfo> getClearItems() {
        return clearItems;
    }

    public Set<ClearInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Everything the scan found.
     */
    public long getTotalSize() {
        // Title sizes grow in found as each finding arrives, so during the scan this is a running
        // total.
        return cacheTitle.size + apkTitle.size;
    }

    public long getSelectedSize() {
        // Recomputed on each call; for example, selected items of 300 and 700 bytes give 1000.
        long size = 0;
        for (ClearInfo info : selectedItems) {
            size += info.size;
        }
        return size;
    }

    @Override
    public void requestData() {
        // A presenter scans at most once, including when startClear ended the scan early.
        if (scanning || scanned) {
            return;
        }
        scanning = true;
        // The titles are named before the scan, so the rows that finishScan builds carry their
        // group names.
        cacheTitle.name = context.getString(R.string.playmods_text_app_clear_title_cache);
        apkTitle.name = context.getString(R.string.playmods_text_app_clear_title_apk);
        // The folders are resolved on the calling thread before the scan starts; the external
        // cache folder is left out when getExternalCacheDir returns null.
        final List<File> cacheDirs = new ArrayList<>();
        cacheDirs.add(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            cacheDirs.add(context.getExternalCacheDir());
        }
        final File downloadDir = DownloadManager.getInstance().getSaveDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each phase and path is posted, and is shown only if the scan has not finished by
                // the time the post runs.
                postState(STATE_SCAN_CACHE);
                for (File dir : cacheDirs) {
                    if (stopped) {
                        return;
                    }
                    postNotice(dir.getAbsolutePath());
                    // sizeOf walks the whole folder tree on this thread; an empty cache folder
                    // gives 0, and found then drops it.
                    found(cacheTitle, new ClearInfo(ClearInfo.TYPE_ITEM_CACHE, dir.getName(), dir.getAbsolutePath(), sizeOf(dir)));
                }
                postState(STATE_SCAN_APK);
                // listFiles returns null for a missing or unreadable folder; the loop condition
                // then ends at once, and the APK group stays empty.
                File[] files = downloadDir.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (stopped) {
                        return;
                    }
                    File file = files[i];
                    // Only plain files directly in the folder whose name ends in .apk in any case
                    // count, for example GAME.APK; subfolders are not searched.
                    if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                        postNotice(file.getAbsolutePath());
                        found(apkTitle, new ClearInfo(ClearInfo.TYPE_ITEM_APK, file.getName(), file.getAbsolutePath(), file.length()));
                    }
                }
                // This is queued after every found post from this thread, so finishScan runs once
                // all findings have been added.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishScan();
                    }
                });
            }
        }, "app-clear-scan").start();
    }

    /**
     * Adds what the scan found under its title, on the main thread, and shows the new total.
     */
    private void found(final ClearInfo title, final ClearInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // After finishScan the rows are already built, so late findings are dropped;
                // zero-byte findings are never listed.
                if (scanned || info.size == 0) {
                    return;
                }
                // The parent link lets updateSelection recompute the group's check box from a
                // single item.
                info.parent = title;
                info.select = 1;
                title.children.add(info);
                title.size += info.size;
                if (view != null) {
                    view.updateClearSize(getTotalSize());
                }
            }
        });
    }

    /**
     * Shows the groups and what was found under them, everything selected.
     */
    private void finishScan() {
        // Reached from the scan thread's last post or from startClear; the flag makes whichever
        // comes second do nothing.
        if (scanned) {
            return;
        }
        scanned = true;
        scanning = false;
        List<BaseBean> rows = new ArrayList<>();
        for (ClearInfo title : new ClearInfo[]{cacheTitle, apkTitle}) {
            // An empty group still gets a row, switched to the empty-title type, and is not marked
            // selected.
            if (title.children.isEmpty()) {
                title.setViewType(ClearInfo.TYPE_TITLE_EMPTY);
                rows.add(title);
                continue;
            }
            // A non-empty group is listed as its title followed by its children; the children also
            // go into clearItems and selectedItems, so all of them start selected.
            title.select = 1;
            rows.add(title);
            rows.addAll(title.children);
            clearItems.addAll(title.children);
            selectedItems.addAll(title.children);
        }
        // The lists are filled even with no view attached; only the delivery to the view is
        // skipped.
        if (view == null) {
            return;
        }
        deliverList(rows);
        view.showClearView();
        view.onStateChanged(STATE_SCAN_DONE);
    }

    /**
     * A check box was tapped and the item's select flipped: a title takes its whole group along; a
     * group is selected while all of it is.
     */
    public void updateSelection(ClearInfo data) {
        // Example: in a group whose children A and B are both selected, unticking A sets A's
        // select to 0 and removes it; containsAll then fails, so the title drops to 0. Ticking A
        // again brings the title back to 1.
        List<ClearInfo> items = data.isTitle() ? data.children : Collections.singletonList(data);
        for (ClearInfo item : items) {
            item.select = data.select;
            if (data.select == 1) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
        }
        // A finding without a parent leaves no title to update.
        ClearInfo title = data.isTitle() ? data : data.parent;
        if (title != null) {
            title.select = selectedItems.containsAll(title.children) ? 1 : 0;
        }
        // From here on the size shown is the selected size, not the scan total.
        view.updateClearSize(getSelectedSize());
        view.notifyDataSetChanged();
    }

    /**
     * A tap on a group title opens or closes the group; a tap on a thing found flips its selection.
     */
    public void clickItem(ClearInfo data) {
        // A tap on a finding goes to the view's onItemSelectChanged; the selection is not changed
        // here.
        if (!data.isTitle()) {
            view.onItemSelectChanged(data);
            return;
        }
        // An empty group has nothing to open, so the tap is ignored.
        if (data.children.isEmpty()) {
            return;
        }
        // The view's own row list is edited in place. Opening inserts the children right after the
        // title, so a title at index 3 with two children puts them at 4 and 5. Closing removes
        // every row equal to one of the children.
        List<BaseBean> rows = view.getItems();
        int index = rows.indexOf(data);
        data.expanded = !data.expanded;
        if (data.expanded) {
            rows.addAll(index + 1, data.children);
        } else {
            rows.removeAll(data.children);
        }
        view.onClearItemUpdated(data);
    }

    /**
     * The item is not used; every row is redrawn.
     */
    public void refreshItem(ClearInfo item) {
        view.notifyDataSetChanged();
    }

    /**
     * Stops the scan if it still runs (what it found so far stays), then deletes what is selected.
     */
    public void startClear() {
        if (clearing) {
            return;
        }
        // A scan that is still running is told to stop, and its rows are built from what has
        // arrived; findings still queued on the handler are then dropped by found's scanned check.
        if (!scanned) {
            stopped = true;
            finishScan();
        }
        clearing = true;
        view.onStateChanged(STATE_CLEARING);
        // A copy, so the delete thread never reads the live set that main-thread code goes on
        // changing.
        final List<ClearInfo> targets = new ArrayList<>(selectedItems);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long cleared = 0;
                for (ClearInfo info : targets) {
                    File file = new File(info.path);
                    // Cache entries have their folder emptied but kept, while APK entries delete
                    // the file itself. Only bytes actually deleted count, so a 500-byte file that
                    // fails to delete adds 0.
                    cleared += info.getViewType() == ClearInfo.TYPE_ITEM_CACHE ? deleteContent(file) : delete(file);
                }
                final long size = cleared;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The lists lose the deleted items even if the view has gone; only the
                        // report to the view depends on it.
                        clearItems.removeAll(targets);
                        selectedItems.removeAll(targets);
                        if (view != null) {
                            view.onCleanFinished(size);
                        }
                    }
                });
            }
        }, "app-clear").start();
    }

    /**
     * A file gives its length and a folder the sum of its tree; a path that is neither, or a
     * folder listFiles cannot read, gives 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    /**
     * Deletes what is in the folder, not the folder; returns the bytes deleted.
     */
    private static long deleteContent(File dir) {
        // Each child goes through delete, so subfolders are emptied and removed as well.
        long size = 0;
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += delete(children[i]);
        }
        return size;
    }

    /**
     * A folder is emptied first, because File.delete removes only empty folders, and its own
     * removal adds no bytes. A file's length is read before the delete, because afterwards it
     * would read 0.
     */
    private static long delete(File file) {
        if (file.isDirectory()) {
            long size = deleteContent(file);
            file.delete();
            return size;
        }
        long size = file.length();
        return file.delete() ? size : 0;
    }

    /**
     * Dropped once the scan has finished or the view is gone, so a late phase cannot overwrite the
     * done state.
     */
    private void postState(final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null && !scanned) {
                    view.onStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows the path being scanned, under the same checks as postState.
     */
    private void postNotice(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null && !scanned) {
                    view.setNoticeText(path);
                }
            }
        });
    }
}
