/*
 * Keeps a submit button's enabled state in step with its fields. watchInputs hangs one shared text
 * watcher on each field, and every edit re-checks all of the fields through update.
 */
package com.dalbera.plugin.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The submit button of a form: enabled only while every field it watches holds text.
 */
public class LoginBtn extends Button {

    public LoginBtn(Context context) {
        super(context);
    }

    public LoginBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void watchInputs(final LoginInputView... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(inputs);
            }
        };
        for (LoginInputView input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // Sets the first state at once, since the watcher fires only on later edits; with no
        // inputs the button ends up enabled.
        update(inputs);
    }

    private void update(LoginInputView[] inputs) {
        boolean filled = true;
        for (LoginInputView input : inputs) {
            // One empty field keeps filled false for the rest of the loop; for example "a" and ""
            // give false.
            filled &= !TextUtils.isEmpty(input.getText());
        }
        setEnabled(filled);
    }
}
