package core.common.plugin.login.view;

import android.text.SpannableStringBuilder;

import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.login.bean.UserLoginBean;

import core.common.plugin.login.LoginCallbacks;

/**
 * The sign-in page as its presenter sees it; onLoginSuccess/onLoginError tell it the outcome.
 */
public interface LoginView extends LoginCallbacks {

    /**
     * The account text of the third-party block.
     */
    String getInputText();

    void setAgreementText(SpannableStringBuilder ssb);

    /**
     * Every answer of the sign-in request, before the outcome is told.
     */
    void onLoginResponse(EntityResponseBean<UserLoginBean> entityResponseBean);

    @Override
    void onLoginSuccess();

    @Override
    void onLoginError();
}
