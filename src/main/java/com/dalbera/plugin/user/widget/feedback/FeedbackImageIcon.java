/*
 * Builds a picture slot in code: a center-cropped image filling the frame, with a delete icon
 * pinned to its top end. setAppSettingItemIconBean switches between the add icon with delete
 * hidden and the loaded picture with delete shown. Clicks on the delete icon are handled by an
 * ImageIconClickListener built on this view, and remove reports the slot's current picture to the
 * remove listener.
 */
package com.dalbera.plugin.user.widget.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.pay.fragment.ImageIconClickListener;
import app.user.feedback.FeedbackImage;

import java.util.List;

/**
 * One picture slot of a feedback: the picture with a remove button on it, or, empty, an add icon.
 */
public class FeedbackImageIcon extends FrameLayout {

    public interface OnFeedbackIconRemoveListener {
        void onFeedbackIconRemove(FeedbackImageIcon view, FeedbackImage image);
    }

    private final ImageView image;
    private final ImageView removeView;
    private FeedbackImage bean;
    private List<FeedbackImage> images;
    private int position;
    private OnFeedbackIconRemoveListener removeListener;

    public FeedbackImageIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        removeView = new ImageView(context);
        removeView.setImageResource(android.R.drawable.ic_delete);
        removeView.setOnClickListener(new ImageIconClickListener(this));
        addView(removeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Starts in the empty state, so a new slot shows the add icon and no delete button.
        setAppSettingItemIconBean(null);
    }

    public void bindImages(List<FeedbackImage> images, int position) {
        this.images = images;
        this.position = position;
    }

    public void setAppSettingItemIconBean(FeedbackImage bean) {
        this.bean = bean;
        if (bean == null) {
            image.setImageResource(android.R.drawable.ic_input_add);
            removeView.setVisibility(View.GONE);
        } else {
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(bean.path).setTarget(image).load();
            removeView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnFeedbackIconRemoveListener(OnFeedbackIconRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * Does nothing for an empty slot or when no listener is set. The listener gets this view and
     * the picture it holds at the time of the call, and leaves it to the caller to update the list
     * and the slot.
     */
    public void remove() {
        if (bean != null && removeListener != null) {
            removeListener.onFeedbackIconRemove(this, bean);
        }
    }
}
