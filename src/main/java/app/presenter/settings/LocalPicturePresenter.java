/*
 * onCreate reads the already-picked paths, the maximum and the opener's callback from the
 * arguments. requestData queries MediaStore and delivers the rows in one list. The page then uses
 * isSelected, isFull, addPath and removePath to keep selectedPaths, and notifySelected returns the
 * paths and closes. openCamera and onActivityResult share cameraFile: the first names the file the
 * camera writes, and the second turns it into a new row once the capture succeeds.
 */
package app.presenter.settings;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalbera.android.bean.settings.LocalPhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.contract.settings.LocalPictureContract;
import app.core.main.utils.navigation.SettingsNavigator;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.PagedListPresenter;
import common.base.core.callback.PictureCallback;

/**
 * The picture picker (see SettingsNavigator.openPictureSelector): lists the device's pictures,
 * newest first, after the camera tile; keeps the picked paths up to the maximum and hands them to
 * the opener's PictureCallback. With a maximum of one it is in select mode: a tap picks at once.
 */
public class LocalPicturePresenter extends PagedListPresenter<LocalPictureContract, LocalPhotoBean> {

    /**
     * Request code used to tell the camera's result apart from other results in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 101;

    /**
     * Starts with the paths the opener marked as already picked.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount = 1;
    private PictureCallback callback;
    /**
     * Set by openCamera and read when the result returns: the file the camera app writes into.
     */
    private File cameraFile;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        ArrayList<String> paths = arguments.getStringArrayList(SettingsNavigator.EXTRA_SELECTED_PATHS);
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
        // Clamped to at least 1, so a missing, zero or negative maximum gives select mode; for
        // example, 0 becomes 1 and 9 stays 9.
        maxCount = Math.max(1, arguments.getInt(SettingsNavigator.EXTRA_MAX_COUNT, 1));
        // The callback comes as the binder carried in the arguments; any other binder, or none,
        // leaves it null.
        IBinder binder = ActivityLauncher.getBinder(arguments);
        if (binder instanceof PictureCallback) {
            callback = (PictureCallback) binder;
        }
    }

    @Override
    public void requestData() {
        List<LocalPhotoBean> photos = new ArrayList<>();
        // The camera tile is always the first row, before any picture.
        photos.add(new LocalPhotoBean(LocalPhotoBean.TYPE_CAMERA, null));
        // Only the file path column is read, newest first by date added.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file is gone from disk are skipped.
                    if (path != null && new File(path).exists()) {
                        photos.add(new LocalPhotoBean(LocalPhotoBean.TYPE_PHOTO, path));
                    }
                }
            } finally {
                // Closed even if reading a row throws.
                cursor.close();
            }
        }
        deliverList(photos);
    }

    public boolean isSelectMode() {
        return maxCount == 1;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public boolean isSelected(String path) {
        return selectedPaths.contains(path);
    }

    public boolean isFull() {
        // Full at the maximum or above; for example, with a maximum of 3, three paths are full.
        // addPath itself does not enforce this.
        return selectedPaths.size() >= maxCount;
    }

    public void addPath(String path) {
        // Adding a path already picked changes nothing.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    public void removePath(String path) {
        selectedPaths.remove(path);
    }

    /**
     * Hands the picked paths to the opener and closes the picker.
     */
    public void notifySelected(List<String> paths) {
        if (callback != null) {
            // The callback gets its own list rather than the caller's.
            callback.onImagesPicked(new ArrayList<>(paths));
        }
        // The picker closes whether or not a callback was passed.
        activity.finish();
    }

    /**
     * Takes a photo with the camera app, into the app's pictures folder.
     */
    public void openCamera() {
        // Falls back to the internal files folder when external storage gives no folder.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        // The current time in milliseconds names each photo.
        cameraFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The URI authority is the app's package name followed by .fileprovider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Through the page, so the result comes back to it and from it to onActivityResult here.
        ((Fragment) view).startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture whose file exists adds a row; a cancelled capture adds
        // nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            view.onPhotoAdded(new LocalPhotoBean(LocalPhotoBean.TYPE_PHOTO, cameraFile.getAbsolutePath()));
        }
    }
}
