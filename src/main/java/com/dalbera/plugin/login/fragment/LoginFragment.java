/*
 * Login screen that checks the account and password, shows a loading dialog and sends both to the
 * presenter, which also receives the success and error callbacks. Every static launch helper goes
 * into startLoginActivity, which wraps its arguments in a LaunchLoginInvoker for the statistic
 * aspect. launchLoginActivity then opens the page unless the static isLaunching flag is set.
 * Button taps go through separate listener classes that hold this fragment.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.StatisticAspect;
import core.common.lib.dialog.LoadingDialogHelper;
import app.ui.launcher.ActivityLauncher;
import core.common.plugin.login.helper.LoginValidator;
import core.common.plugin.login.presenter.LoginPresenter;
import core.common.plugin.login.view.LoginView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.LoginHolder;

import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.login.bean.UserLoginBean;
import com.dalbera.plugin.login.google.R;
import com.dalbera.plugin.login.widget.LoginInputView;

import java.lang.annotation.Annotation;

import org.aspectj.runtime.reflect.Factory;

/**
 * Login page opened through ActivityLauncher.startFragment. Every static entry point goes through
 * startLoginActivity, so the statistic aspect sees each launch request before the page opens.
 */
public class LoginFragment extends BaseLoginFragment<LoginPresenter, LoginHolder> implements LoginView {

    /**
     * Shared by all instances. It is set at launch and in onResume and cleared in onPause. While
     * it is true, launchLoginActivity returns without opening another page.
     */
    private static boolean isLaunching = false; // 登录页正在打开或处于前台
    /**
     * Built once in the static block. Each startLoginActivity call makes its join point from it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startLoginJoinPoint;
    /**
     * Filled on the first startLoginActivity call, so the reflective lookup runs only once.
     */
    private static Annotation statisticAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", LoginFragment.class);
        startLoginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startLoginActivity", "com.dalbera.plugin.login.fragment.LoginFragment",
                        "android.content.Context:java.lang.String:java.lang.Boolean:java.lang.Runnable",
                        "ctx:toastText:later:runnable", "", "void"), 169);
    }

    /**
     * Opens the page with empty toast text, later set to false, and no success action.
     */
    public static void startLogin(Context context) {
        startLoginActivity(context, "", false, null);
    }

    public static void startLoginWithCallback(Context context, Runnable runnable) {
        startLoginActivity(context, "", false, runnable);
    }

    /**
     * Captures context so that a successful login opens the main home from it.
     */
    public static void startLoginAndHome(Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LibApplication.instance.openMainHome(context);
            }
        };
        startLoginActivity(context, "", false, runnable);
    }

    // 经统计切面上报后再执行 launchLoginActivity
    @StatisticMethod(eventId = "Login", eventKey = "Login", eventValue = "登录")
    public static void startLoginActivity(Context ctx, String toastText, Boolean later, final Runnable runnable) {
        try {
            // this and target are null because the method is static. The array mirrors the four
            // parameters.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(startLoginJoinPoint, null, null, new Object[]{ctx, toastText, later, runnable});
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] args = {ctx, toastText, later, runnable, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint = new LaunchLoginInvoker(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = statisticAnnotation;
            // getDeclaredMethod must name startLoginActivity with exactly these parameter types.
            // Renaming or retyping it makes the lookup throw, and sneakyThrow passes that to the caller.
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("startLoginActivity", Context.class, String.class, Boolean.class, Runnable.class)
                        .getAnnotation(StatisticMethod.class);
                statisticAnnotation = annotation;
            }
            // launchLoginActivity runs only if the advice proceeds on proceedingJoinPoint.
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getInputText() {
        // The watcher in onViewCreated keeps accountText equal to the email input.
        return binding.threePartLogin.accountText.getText().toString();
    }

    @Override
    public void setAgreementText(SpannableStringBuilder ssb) {
        // LinkMovementMethod makes clickable spans in ssb react to taps. The transparent hint
        // colour keeps any hint invisible.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setHintTextColor(LibApplication.instance.getResources().getColor(android.R.color.transparent));
        binding.privacyText.setText(ssb);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // Zero is fully transparent, so the content view draws no background.
        contentView.setBackgroundColor(0);

        binding.threePartLogin.switchButton.setOnClickListener(new SwitchClickListener(this));
        binding.threePartLogin.forgotButton.setOnClickListener(new ForgotClickListener(this));

        LoginInputView.linkInputs(
                binding.emailInput,
                binding.pwdInput
        );

        binding.registerText.setOnClickListener(new RegisterClickListener(this));
        // A second ForgotClickListener, so this text and forgotButton start the same
        // forgotPassword flow.
        binding.forgetPwdText.setOnClickListener(new ForgotClickListener(this));
        // The account text shows the account typed above, and a tap copies it.
        binding.threePartLogin.accountText.setOnClickListener(new CopyClickListener(this));
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each email edit into accountText, which CopyClickListener later puts on
                // the clipboard.
                binding.threePartLogin.accountText.setText(s.toString());
            }
        });
        binding.loginBtn.setOnClickListener(new SubmitClickListener(this));
        binding.loginBtn.watchInputs(
                binding.emailInput,
                binding.pwdInput
        );

        binding.emailChoice.controller.bindInput(binding.emailInput);
        binding.emailChoice.controller.bindViews(
                binding.pwdInput,
                binding.loginBtn
        );

    }

    public static final void launchLoginActivity(final Context ctx, String toastText, Boolean later, final Runnable runnable, org.aspectj.lang.JoinPoint joinPoint) {
        if (isLaunching) return;
        // Set before startFragment, so a repeat request that arrives before onResume is still
        // dropped.
        isLaunching = true;
        Intent intent = new Intent();
        // toastText, later and title_linear=false travel as extras on the intent given to
        // startFragment.
        intent.putExtra("toast", toastText);
        intent.putExtra("later", later);
        intent.putExtra("title_linear", false);

        // runnable may be null, and LoginCallback then treats success as a no-op.
        ActivityLauncher.putCallback(intent, new LoginCallback(runnable));

        String title = LibApplication.instance.getResources().getString(
                R.string.playmods_text_login
        );
        ActivityLauncher.startFragment(
                ctx,
                LoginFragment.class,
                title,
                intent
        );
    }

    @Override
    public String getPageName() {
        return "LoginFragment";
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onLoginResponse(EntityResponseBean<UserLoginBean> entityResponseBean) {}

    @Override
    public void onLoginError() {
        presenter.onLoginError();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag on pause lets a later launch request open the page again.
        isLaunching = false; // 释放锁
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag again on return, so requests made while the page is visible are ignored.
        isLaunching = true;
    }

    @Override
    public void onLoginSuccess() {
        presenter.onLoginSuccess();
    }

    /**
     * Static accessor the listener classes use to reach the host activity. getHostActivity returns
     * the same field.
     */
    public static Activity getActivity(LoginFragment fragment) {
        return fragment.activity;
    }

    public static Activity getHostActivity(LoginFragment fragment) {
        return fragment.activity;
    }

    /**
     * Gives SubmitClickListener access to the private submitLoginForm.
     */
    public static void triggerLoginSubmit(LoginFragment fragment) {
        fragment.submitLoginForm();
    }

    /**
     * Returns at the first failed check, so the loading dialog and presenter.login run only when
     * LoginValidator accepts both the account and the password.
     */
    private void submitLoginForm() {
        String account = binding.emailInput.getText().toString();
        if (!LoginValidator.checkAccount(account)) return;

        String password = binding.pwdInput.getText().toString();
        if (!LoginValidator.checkPassword(password)) return;

        LoadingDialogHelper.getInstance().show(activity);
        presenter.login(account, password);
    }

    /**
     * Callers write throw sneakyThrow(t). T is inferred as RuntimeException, so a checked
     * Throwable escapes without a throws clause. The method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
