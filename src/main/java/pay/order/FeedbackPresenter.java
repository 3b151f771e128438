/*
 * Keeps the chosen picture paths in one list that both the picture strip and the submitted request
 * read. Each change rebuilds FeedbackImage items from that list and shows them when a view is
 * attached. Submitting sends the text with the current paths; success finishes the hosting
 * activity, failure toasts the server's message.
 */
package pay.order;

import app.pay.view.FeedbackView;
import app.ui.presenter.BasePresenter;
import app.user.feedback.FeedbackImage;
import app.util.ToastManager;
import app.core.lib.network.callback.DataCallback;

import com.dalbera.lib.bean.EntityResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback page's pictures, and sending the feedback; the page closes once the server took it.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    private final ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it reach the next submitFeedback
     * without the view being redrawn.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> paths) {
        // Replaces rather than appends, so the strip shows exactly the last set given.
        imagePaths.clear();
        imagePaths.addAll(paths);
        showImages();
    }

    public void removeItem(FeedbackImage image) {
        // Removes only the first path equal to the image's path; a duplicate path stays in the
        // list.
        imagePaths.remove(image.path);
        showImages();
    }

    private void showImages() {
        List<FeedbackImage> images = new ArrayList<>();
        for (String path : imagePaths) {
            images.add(new FeedbackImage(path));
        }
        if (isViewAttached()) {
            view.showImages(images);
        }
    }

    public void submitFeedback(String content) {
        new FeedbackRequest(content, imagePaths).setContext(context).setCallback(new DataCallback<Object>() {
            @Override
            public void onSuccess(EntityResponseBean<Object> response) {
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(EntityResponseBean<Object> response) {
                ToastManager.getInstance().showToast(response.msg);
            }
        }).postRequest();
    }
}
