/*
 * Runs the payment problem feedback page: a text field, a row of image slots and a submit button,
 * with the work done by FeedbackPresenter. initView wires each image slot to AddImageClickListener
 * and to a remove listener that drops the image from the presenter. It wires the submit button to
 * SubmitClickListener. The presenter sends the current images back through showImages, and
 * submitQuestion forwards the text only when it is not empty. The static accessors let those
 * listener classes reach the fragment's activity, its presenter and the private submitQuestion.
 */
package app.pay.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import pay.order.FeedbackPresenter;
import app.pay.view.FeedbackView;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.FragmentFeedbackBinding;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;
import app.util.ToastManager;
import app.user.feedback.FeedbackImage;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.lib.pay.R;
import com.dalbera.plugin.user.widget.feedback.FeedbackImageIcon;

import java.util.List;

/**
 * <p>
 * GooglePay异常反馈页
 *
 */
public class PayFeedbackFragment extends BaseMvpFragment<FeedbackPresenter, FragmentFeedbackBinding> implements FeedbackView {
    public static void launch(Context context) {
        ActivityLauncher.startFragment(context, PayFeedbackFragment.class,
                LibApplication.instance.getString(R.string.playmods_201_pay_payment_problem_feedback));
    }

    /**
     * getActivity and getActivityForClick return the same field, and so do the two presenter
     * accessors.
     */
    public static Activity getActivity(PayFeedbackFragment fragment) {
        return fragment.activity;
    }

    public static BasePresenter getPresenterForClick(PayFeedbackFragment fragment) {
        return fragment.presenter;
    }

    public static BasePresenter getPresenterForImage(PayFeedbackFragment fragment) {
        return fragment.presenter;
    }

    public static Activity getActivityForClick(PayFeedbackFragment fragment) {
        return fragment.activity;
    }

    public static void submitFromClick(PayFeedbackFragment fragment) {
        fragment.submitQuestion();
    }

    @Override
    public String getPageName() {
        return "PayFeedbackFragment";
    }

    @Override
    public void showImages(List<FeedbackImage> images) {
        // Fills the first min(images, slots) slots. For example, with 2 images and 5 slots, slots
        // 0 and 1 show images, slot 2 is visible but empty, and slots 3 and 4 are invisible.
        int imageSize = images.size();
        int childSize = binding.feedbackImages.getChildCount();
        int end = Math.min(imageSize, childSize);
        for (int i = 0; i < end; i++) {
            FeedbackImage image = images.get(i);
            FeedbackImageIcon view = (FeedbackImageIcon) binding.feedbackImages.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            // Each icon receives the whole list plus its own index, not just its own image.
            view.bindImages(images, i);
            view.setAppSettingItemIconBean(image);
        }

        for (int i = end; i < childSize; i++) {
            FeedbackImageIcon view = (FeedbackImageIcon) binding.feedbackImages.getChildAt(i);
            // INVISIBLE keeps the slot's space in the row, unlike GONE. When the images fill every
            // slot, this loop does not run, so no empty slot is shown.
            view.setVisibility(i == end ? View.VISIBLE : View.INVISIBLE);
            view.setAppSettingItemIconBean(null);
        }
    }

    private void submitQuestion() {
        String content = binding.feedbackContent.getText().toString();
        // Text made only of spaces is not empty, so it passes this check and is submitted.
        if (TextUtils.isEmpty(content) || content.length() < 1) {
            ToastManager.getInstance().showToast(R.string.playmods_201_pay_fill_in_your_question);
        } else {
            presenter.submitFeedback(content);
        }
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // Every child of feedbackImages is cast to FeedbackImageIcon, so that container must hold
        // only such icons.
        for (int i = 0; i < binding.feedbackImages.getChildCount(); i++) {
            FeedbackImageIcon view2 = (FeedbackImageIcon) binding.feedbackImages.getChildAt(i);
            view2.setOnFeedbackIconRemoveListener(new FeedbackImageIcon.OnFeedbackIconRemoveListener() {
                @Override
                public void onFeedbackIconRemove(FeedbackImageIcon view, FeedbackImage image) {
                    presenter.removeItem(image);
                }
            });
            // Each slot gets its own listener instance, and all of them point at this fragment.
            view2.setOnClickListener(new AddImageClickListener(this));
        }
        binding.feedbackSubmit.setOnClickListener(new SubmitClickListener(this));
    }
}
