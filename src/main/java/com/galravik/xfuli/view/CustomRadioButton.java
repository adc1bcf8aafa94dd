/*
 * Subclasses AppCompatRadioButton without adding behaviour. The two constructors allow creation
 * from code and inflation from XML attributes.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 设置支付密码页的步骤按钮
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
