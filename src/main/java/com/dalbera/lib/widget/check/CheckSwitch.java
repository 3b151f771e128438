package com.dalbera.lib.widget.check;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.listener.check.CheckListener;

/**
 * An on/off switch that tells its CheckListener of each change, whether the user tapped it or
 * setCheck changed it; setting the state it already has tells nobody.
 */
public class CheckSwitch extends Switch {

    private CheckListener checkListener;

    public CheckSwitch(Context context) {
        this(context, null);
    }

    public CheckSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    checkListener.onCheckChanged(CheckSwitch.this, isChecked);
                }
            }
        });
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }

    public void setOnCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }
}
