package app.pay.view;

import app.user.feedback.FeedbackImage;

import java.util.List;

/**
 * The feedback page, as its presenter drives it.
 */
public interface FeedbackView {

    void showImages(List<FeedbackImage> images);
}
