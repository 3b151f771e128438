/*
 * Abstract base for register screens. It validates the phone, code and passwords before handing
 * them to the presenter, and drives the send-code button from RegisterCodeManager's countdown. The
 * fragment registers itself with the manager in initData and unregisters in onDestroy.
 * onViewCreated restores the button from the manager's current count, so a countdown started
 * earlier still shows after the view is rebuilt.
 */
package com.dalbera.plugin.login.fragment;

import core.common.lib.dialog.LoadingDialogHelper;
import app.ui.fragment.mvp.BaseMvpFragment;
import core.common.plugin.login.helper.LoginValidator;
import core.common.plugin.login.helper.RegisterCodeManager;
import core.common.plugin.login.presenter.RegisterBasePresenter;
import core.common.plugin.login.view.RegisterBaseView;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.RegisterHolder;

import com.dalbera.plugin.login.google.R;
import com.dalbera.plugin.login.widget.LoginInputView;

public abstract class RegisterBaseFragment<Presenter extends RegisterBasePresenter> extends BaseMvpFragment<Presenter, RegisterHolder> implements RegisterBaseView {

    @Override
    public void resetSendCodeButton() {
        // Re-enables the button with its send label. onViewCreated calls this when the count is
        // zero or below.
        binding.sendCodeBtn.setClickable(true);
        binding.sendCodeBtn.setText(R.string.playmods_190_register_code_send);
    }

    @Override
    public void showCountdown(int seconds) {
        binding.sendCodeBtn.setClickable(false);
        // The seconds appear as plain digits, for example 42 as "42", while taps are disabled.
        binding.sendCodeBtn.setText(String.format("%s", seconds));
    }

    public void validatePhoneAndSendCode() {
        String phone = binding.phoneInput.getText().toString();
        // An invalid phone stops here without any request.
        if (!LoginValidator.checkAccount(phone)) return;

        presenter.sendCode(phone);
    }

    /**
     * Returns at the first failed check, so the dialog and register call run only with a valid
     * phone, code and password plus a matching confirmation. The referral code is not checked and
     * may be empty.
     */
    public void submitRegistration() {
        String phone = binding.phoneInput.getText().toString();
        if (!LoginValidator.checkAccount(phone)) return;

        String code = binding.codeInput.getText().toString();
        if (!LoginValidator.checkCode(code)) return;

        String password = binding.pwdInput.getText().toString();
        if (!LoginValidator.checkPassword(password)) return;

        String confirmPwd = binding.confirmPwdInput.getText().toString();
        if (!LoginValidator.checkPasswordMatch(password, confirmPwd)) return;

        String referralCode = binding.referralInput.getText().toString();

        LoadingDialogHelper.getInstance().show(activity);
        presenter.register(phone, code, password, referralCode);
    }

    @Override
    public void initData() {
        super.initData();
        RegisterCodeManager.getInstance().addListener(this);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);

        // Prefills the field only when the presenter holds a non-empty referral code.
        if (!TextUtils.isEmpty(presenter.referralCode))
            binding.referralInput.setText(presenter.referralCode);

        binding.sendCodeBtn.setOnClickListener(new RegisterSendCodeListener(this));
        // For example, a count of 37 disables the button showing 37, and 0 restores the send
        // label.
        int counter = RegisterCodeManager.getInstance().getCountdown();
        if (counter > 0) {
            showCountdown(counter);
        } else {
            resetSendCodeButton();
        }

        binding.registerBtn.setOnClickListener(new RegisterSubmitListener(this));

        LoginInputView.linkInputs(
                binding.phoneInput,
                binding.codeInput,
                binding.pwdInput,
                binding.confirmPwdInput,
                binding.referralInput
        );

        // referralInput is left out here, just as submitRegistration does not validate it.
        binding.registerBtn.watchInputs(
                binding.phoneInput,
                binding.codeInput,
                binding.pwdInput,
                binding.confirmPwdInput
        );

        binding.emailChoice.controller.bindInput(
                binding.phoneInput
        );

        binding.emailChoice.controller.bindViews(
                binding.codeInput,
                binding.sendCodeBtn,
                binding.pwdInput,
                binding.confirmPwdInput,
                binding.referralInput,
                binding.registerBtn
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager keeps no reference to this destroyed fragment.
        RegisterCodeManager.getInstance().removeListener(this);
    }
}
