/*
 * Binds the sign-up form, which also serves for setting a new password. It overrides every inflate
 * overload, and each one steps down to the four-argument form, which inflates the layout and binds
 * it, so the default inflates fragment_register with no parent and unattached. bind finds each
 * input under a ScrollView root and wraps the email chooser in its own helper.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalbera.plugin.login.google.R;
import com.dalbera.plugin.login.widget.LoginBtn;
import com.dalbera.plugin.login.widget.LoginInputView;

/**
 * Binds the sign-up form (also the new-password form): account, code with its send button,
 * password twice, referral code.
 */
public final class RegisterHolder extends ViewBinding {
    public ScrollView scrollView;
    public LoginInputView phoneInput;
    public LoginInputView codeInput;
    public TextView sendCodeBtn;
    public LoginInputView pwdInput;
    public LoginInputView confirmPwdInput;
    public LoginInputView referralInput;
    public LoginBtn registerBtn;
    public EmailChoiceHelper emailChoice;

    @Override
    public RegisterHolder bind(View newView, View container, int type) {
        scrollView = (ScrollView) (newView != null ? newView : container);
        phoneInput = (LoginInputView) scrollView.findViewById(R.id.fragment_register_account);
        codeInput = (LoginInputView) scrollView.findViewById(R.id.fragment_register_code);
        sendCodeBtn = (TextView) scrollView.findViewById(R.id.fragment_register_send_code);
        pwdInput = (LoginInputView) scrollView.findViewById(R.id.fragment_register_pwd);
        confirmPwdInput = (LoginInputView) scrollView.findViewById(R.id.fragment_register_confirm_pwd);
        referralInput = (LoginInputView) scrollView.findViewById(R.id.fragment_register_referral);
        registerBtn = (LoginBtn) scrollView.findViewById(R.id.fragment_register_btn);
        // A new helper is made on each bind, so an earlier one is replaced rather than rebound.
        emailChoice = (EmailChoiceHelper) new EmailChoiceHelper().bind(scrollView.findViewById(R.id.layout_email_choice));
        return this;
    }

    @Override
    public RegisterHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_register);
    }

    @Override
    public RegisterHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public RegisterHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, false);
    }

    @Override
    public RegisterHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        // With attachToRoot true and a non-null container, LayoutInflater returns the container,
        // so the container becomes the root and must be a ScrollView.
        return bind(inflater.inflate(layoutRes, container, attachToRoot), container, 0);
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public int getType() {
        // Reports type 1, though the bind calls made here pass 0.
        return 1;
    }
}
