/*
 * Opens the new-password page as a fragment titled with the new-password text, and reuses the
 * sign-up form with its referral field hidden and its button relabelled.
 */
package app.core.user.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.launcher.ActivityLauncher;

import com.dalbera.plugin.login.fragment.RegisterBaseFragment;
import com.dalbera.plugin.login.google.R;

import core.common.plugin.login.presenter.PasswordPresenter;

/**
 * The forgotten-password page: the sign-up form without the referral code, which sets a new
 * password for the account.
 */
public class PasswordFragment extends RegisterBaseFragment<PasswordPresenter> {

    public static void start(Context context, String toFragment) {
        Intent intent = new Intent();
        // Passes the caller's target page on under the "to_fragment" extra.
        intent.putExtra("to_fragment", toFragment);
        ActivityLauncher.startFragment(context, PasswordFragment.class, context.getString(R.string.login_text_new_password), intent);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // GONE hides the referral field and also frees its space in the layout.
        binding.referralInput.setVisibility(View.GONE);
        binding.registerBtn.setText(R.string.login_text_new_password);
    }
}
