/*
 * Adds no behaviour to LinearLayout; both constructors pass straight through, the AttributeSet one
 * serving inflation from XML.
 */
package com.dalbera.lib.widget.dlg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of a dialog's two buttons.
 */
public class DlgBtnTwoLayout extends LinearLayout {

    public DlgBtnTwoLayout(Context context) {
        super(context);
    }

    public DlgBtnTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
