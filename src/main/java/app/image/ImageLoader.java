/*
 * Collects the options for one picture load in a builder, then turns them into Glide
 * RequestOptions when load runs. The setters only record values, so nothing is fetched until load
 * is called, and the same builder can be loaded again. Load sends the picture to one destination,
 * chosen in order of priority: a Glide Target, then an ImageView, then a callback wrapper. If none
 * of the three is set, the request is built but never started.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads pictures from their addresses into views, through Glide.
 */
public class ImageLoader {

    /**
     * One picture to load: where from, into what, and how it is shaped.
     */
    public static class ImageLoadRequest {
        private Context context;
        private String url;
        private ImageView imageView;
        /**
         * A raw Glide target; when set it wins over imageView and callback.
         */
        private Target target;
        private ImageLoadCallback callback;
        /**
         * 0 means none, so load sets neither a placeholder nor an error drawable.
         */
        private int placeholder;
        private boolean circleCrop;
        private boolean centerCrop;
        private boolean roundCorner;
        /**
         * Used only together with roundCorner; a value of 0 or less leaves the corners square.
         */
        private int cornerRadius;
        private Transformation<Bitmap> transformation;

        public ImageLoadRequest setContext(Context context) {
            this.context = context;
            return this;
        }

        public ImageLoadRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageLoadRequest setTarget(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageLoadRequest setTarget(Target target) {
            this.target = target;
            return this;
        }

        public ImageLoadRequest listener(ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public ImageLoadRequest placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * The app's plain background colour stands in until the picture is loaded, or if it fails.
         */
        public ImageLoadRequest setDefaultPlaceholder() {
            return placeholder(com.dalbera.lib.R.color.color_bg);
        }

        public ImageLoadRequest circleCrop() {
            this.circleCrop = true;
            return this;
        }

        public ImageLoadRequest centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public ImageLoadRequest setRoundCorner() {
            this.roundCorner = true;
            return this;
        }

        /**
         * A transformation applied to the loaded picture (after the crops).
         */
        public ImageLoadRequest setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public ImageLoadRequest setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * The picture is cropped to fill its view.
         */
        public ImageLoadRequest applyDefaultOptions() {
            return centerCrop();
        }

        /**
         * Returns the builder unchanged; load always requests a Drawable anyway.
         */
        public ImageLoadRequest asDrawable() {
            return this;
        }

        public void load() {
            RequestOptions options = new RequestOptions();
            // The same resource serves as both placeholder and error image, so a failed load keeps
            // showing it.
            if (placeholder != 0) {
                options = options.placeholder(placeholder).error(placeholder);
            }
            // The shaping steps are added in this order: center crop, circle crop, rounded
            // corners, then the custom transformation.
            if (centerCrop) {
                options = options.centerCrop();
            }
            if (circleCrop) {
                options = options.circleCrop();
            }
            // Both the flag and a positive radius are needed; for example, setRoundCorner with
            // radius 8 adds RoundedCorners(8), while radius 0 adds nothing.
            if (roundCorner && cornerRadius > 0) {
                options = options.transform(new RoundedCorners(cornerRadius));
            }
            if (transformation != null) {
                options = options.transform(transformation);
            }
            // context has no default value, so it must be set before load.
            RequestBuilder<Drawable> builder = Glide.with(context).load(url).apply(options);
            if (target != null) {
                builder.into(target);
            } else if (imageView != null) {
                builder.into(imageView);
            } else if (callback != null) {
                // Copied into a final local so the callback reports the address this load started
                // with, even if setUrl is called again later.
                final String path = url;
                builder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The type argument is always 0 on this path.
                        callback.onLoaded(0, path, resource);
                    }

                    // Left empty: the drawable is handed over once, and the callback is not told
                    // when Glide clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }
}
