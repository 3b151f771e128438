package common.base.core.callback;

import java.util.List;

/**
 * Receives the paths of the pictures that the user picked.
 */
public interface PictureCallback {

    void onImagesPicked(List<String> paths);
}
