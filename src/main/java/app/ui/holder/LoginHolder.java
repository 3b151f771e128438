/*
 * Binds the email login screen, rooted in a ScrollView. bind directly resolves the email and
 * password inputs, the forget-password and register texts, the login button and the privacy text.
 * It hands two subtrees, the email choice block and the three_part block, to their own helper
 * binders. All ids and the default layout come from com.dalbera.plugin.login.google.R.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalbera.lib.widget.text.ReverseTextColorView;
import com.dalbera.plugin.login.google.R;
import com.dalbera.plugin.login.widget.LoginBtn;
import com.dalbera.plugin.login.widget.LoginInputView;

public final class LoginHolder extends ViewBinding {
    public ScrollView scrollView;
    public LoginInputView emailInput;
    public LoginInputView pwdInput;
    /**
     * Filled by a fresh EmailChoiceHelper on every bind; null until bind has run.
     */
    public EmailChoiceHelper emailChoice;

    public ReverseTextColorView forgetPwdText;
    public LoginBtn loginBtn;
    public ReverseTextColorView registerText;

    public ThreePartLoginHelper threePartLogin;

    public TextView privacyText;

    @Override
    public LoginHolder bind(View newView, View container, int type) {
        scrollView = (ScrollView) (newView != null ? newView : container);

        emailInput = (LoginInputView) scrollView.findViewById(R.id.fragment_login_email);
        pwdInput = (LoginInputView) scrollView.findViewById(R.id.fragment_login_pwd);
        // The subtree under layout_email_choice goes to the helper; the cast back assumes the
        // helper's bind returns that helper.
        emailChoice = (EmailChoiceHelper) new EmailChoiceHelper().bind(scrollView.findViewById(R.id.layout_email_choice));

        forgetPwdText = (ReverseTextColorView) scrollView.findViewById(R.id.fragment_login_forget_pwd);
        loginBtn = (LoginBtn) scrollView.findViewById(R.id.fragment_login_btn);
        registerText = (ReverseTextColorView) scrollView.findViewById(R.id.fragment_login_register);

        // Same pattern as the email choice helper: a new instance binds the subtree found under
        // this id.
        threePartLogin = (ThreePartLoginHelper) new ThreePartLoginHelper().bind(scrollView.findViewById(R.id.fragment_login_three_part));

        privacyText = (TextView) scrollView.findViewById(R.id.fragment_login_privacy);
        return this;
    }

    @Override
    public LoginHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_login);
    }

    @Override
    public LoginHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public LoginHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public LoginHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // bind receives whatever LayoutInflater returned, which is the container itself when one
        // is given with attachToRoot true.
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public int getType() {
        return 1;
    }
}
