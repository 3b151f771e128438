/*
 * Glide passes each decoded bitmap to transform, which returns a new bitmap from BlurUtils.blur
 * with the mask painted over it. The url and the three settings are joined into one key string
 * that feeds the disk cache key, equals and hashCode alike. Two instances with the same four
 * values therefore share cache entries, and a change to any value gives a separate entry.
 */
package app.client.lib.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.client.lib.utils.BlurUtils;

/**
 * Glide transformation that blurs the loaded picture (BlurUtils: scaled by scale, blurred with
 * radius) and lays maskColor over it (0 for none). The url is part of its cache key.
 */
public class BlurTransformation extends BitmapTransformation {

    private final String url;
    private final float scale;
    private final int radius;
    private final int maskColor;

    public BlurTransformation(String url, float scale, int radius, int maskColor) {
        this.url = url;
        this.scale = scale;
        this.radius = radius;
        this.maskColor = maskColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth, outHeight and the pool are not consulted, so the size comes from scale alone:
        // a 400x300 bitmap at scale 0.25 becomes 100x75.
        Bitmap blurred = BlurUtils.blur(toTransform, scale, radius);
        if (maskColor != 0) {
            new Canvas(blurred).drawColor(maskColor);
        }
        return blurred;
    }

    private String key() {
        return "BlurTransformation:" + url + ":" + scale + ":" + radius + ":" + maskColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
