package app.image;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded picture with the address it came from.
 */
public abstract class ImageLoadCallback {

    public String url;

    public ImageLoadCallback setUrl(String url) {
        this.url = url;
        return this;
    }

    public abstract void onLoaded(int type, String imagePath, Drawable drawable);
}
