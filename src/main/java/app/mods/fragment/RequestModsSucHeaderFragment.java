/*
 * Header view for the request-result screen that stores a package name and a success flag and sets
 * its button text from them. setRequestResult saves both values and refreshes the view.
 * updateTitle picks either the success title or the search recommend title. The static accessors
 * let RequestModsSucHeaderClickListener read these fields and the hosting activity when the button
 * is tapped.
 */
package app.mods.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.RequestModsSucHeaderBinding;

import com.dalbera.lib.R;

import app.mods.view.RequestModsSucHeaderView;
import app.mods.presenter.RequestModsSucHeaderPresenter;
import app.ui.fragment.mvp.BaseMvpFragment;

public class RequestModsSucHeaderFragment  extends BaseMvpFragment<RequestModsSucHeaderPresenter, RequestModsSucHeaderBinding> implements RequestModsSucHeaderView {

    private String packageName;
    /**
     * Defaults to false, so updateTitle chooses the recommend title until a success is set.
     */
    private boolean isSuccess;

    public static boolean isSuccessState(RequestModsSucHeaderFragment fragment) {
        return fragment.isSuccess;
    }

    public static Activity getLaunchActivity(RequestModsSucHeaderFragment fragment) {
        return fragment.activity;
    }

    public static String getPackageName(RequestModsSucHeaderFragment fragment) {
        return fragment.packageName;
    }

    public static Activity getAdActivity(RequestModsSucHeaderFragment fragment) {
        return fragment.activity;
    }

    @Override
    public int getLayoutId() {
        return 0 ;
    }


    @Override
    public String getPageName() {
        return "RequestModsSucHeaderFragment";
    }

    @Override
    public void setRequestResult(String packageName, boolean isSuccess) {
        this.packageName = packageName;
        this.isSuccess = isSuccess;
        refreshView();
    }

    @Override
    public void onViewCreated(View v, LayoutInflater inflater) {
        super.onViewCreated(v, inflater);
        // The listener keeps this fragment and reads its state at tap time, so a later
        // setRequestResult changes what a tap does.
        binding.headerButton.setOnClickListener(new RequestModsSucHeaderClickListener(this));
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        if (isSuccess) {
            binding.headerButton.setText(R.string.playmods_190_request_mods_suc_header_title);
        } else {
            binding.headerButton.setText(com.dalbera.video.R.string.playmods_text_game_search_recommend_title);
        }
    }
}
