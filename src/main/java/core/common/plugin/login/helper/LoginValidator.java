/*
 * Each check tests its rules in order and stops at the first one broken, so the user sees one
 * reason at a time; callers can chain checks with && to get the same effect across fields.
 */
package core.common.plugin.login.helper;

import android.text.TextUtils;
import android.util.Patterns;

import app.util.ToastManager;

import com.dalbera.plugin.login.google.R;

/**
 * Checks of the sign-in and sign-up forms. A failed check shows why in a toast and answers false.
 */
public class LoginValidator {

    public static final int PASSWORD_MIN = 6;
    public static final int PASSWORD_MAX = 20;

    /**
     * Accounts are e-mail addresses.
     */
    public static boolean checkAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return fail(R.string.login_toast_account_empty);
        }
        // The empty check sees the raw text but the pattern sees it trimmed, so surrounding spaces
        // don't fail it, while a spaces-only account passes the empty check and then fails here.
        if (!Patterns.EMAIL_ADDRESS.matcher(account.trim()).matches()) {
            return fail(R.string.login_toast_account_invalid);
        }
        return true;
    }

    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return fail(R.string.login_toast_password_empty);
        }
        // Both bounds are inclusive: 6 and 20 characters pass, 5 or 21 fail, counted in UTF-16
        // units as String.length counts.
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            return fail(R.string.login_toast_password_length);
        }
        return true;
    }

    public static boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return fail(R.string.login_toast_code_empty);
        }
        return true;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so two null fields pass; emptiness is left to
     * checkPassword.
     */
    public static boolean checkPasswordMatch(String password, String confirm) {
        if (!TextUtils.equals(password, confirm)) {
            return fail(R.string.login_toast_password_mismatch);
        }
        return true;
    }

    private static boolean fail(int resId) {
        ToastManager.getInstance().showToast(resId);
        return false;
    }
}
