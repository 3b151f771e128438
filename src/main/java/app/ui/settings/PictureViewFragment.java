/*
 * Full-screen pager of photos that the presenter supplies. onCreate gives the adapter the
 * activity, the photo list and the start position. initView attaches the adapter to the pager with
 * a black background, and onResumeView moves the pager to the presenter's current position.
 * onPause finishes the activity, so leaving the screen closes the viewer rather than keeping it to
 * return to.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.holder.PictureViewBinding;

import com.dalbera.video.R;

import app.contract.settings.PictureViewContract;
import app.holder.picture.PictureViewPagerAdapter;
import app.presenter.settings.PictureViewPresenter;
import app.ui.fragment.mvp.BaseMvpFragment;

public class PictureViewFragment extends BaseMvpFragment<PictureViewPresenter, PictureViewBinding> implements PictureViewContract {

    public PictureViewPagerAdapter pagerAdapter = new PictureViewPagerAdapter();


    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        ((PictureViewBinding) binding).viewPager.setBackgroundResource(R.color.color_black);
        ((PictureViewBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((PictureViewBinding) binding).viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        ((PictureViewBinding) binding).viewPager.setCurrentItem(presenter.getCurrentPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter.bind(activity);
        pagerAdapter.setData(((PictureViewPresenter) this.presenter).getPhotoList());
        pagerAdapter.setPosition(presenter.getInitPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "PictureViewFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing here means any pause, even a brief one, ends the viewer.
        activity.finish();
    }

    @Override
    public void onPhotoPosition(int position) {
    }


    public int getPageType() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
