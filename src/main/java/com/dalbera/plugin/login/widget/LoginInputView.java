package com.dalbera.plugin.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * One field of the sign-in and sign-up forms.
 */
public class LoginInputView extends EditText {

    public LoginInputView(Context context) {
        super(context);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Chains the fields in order: the keyboard's "next" moves to the following field, and the last
     * one gets "done".
     */
    public static void linkInputs(final LoginInputView... inputs) {
        for (int i = 0; i < inputs.length; i++) {
            if (inputs[i] == null) {
                continue;
            }
            inputs[i].setSingleLine(true);
            if (i == inputs.length - 1 || inputs[i + 1] == null) {
                inputs[i].setImeOptions(EditorInfo.IME_ACTION_DONE);
                continue;
            }
            final LoginInputView next = inputs[i + 1];
            inputs[i].setImeOptions(EditorInfo.IME_ACTION_NEXT);
            inputs[i].setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    next.requestFocus();
                    return true;
                }
                return false;
            });
        }
    }
}
