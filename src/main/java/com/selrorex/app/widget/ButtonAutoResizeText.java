/*
 * A Button whose label scales uniformly to fit its bounds with the default auto-size settings, on
 * API 26 and up only; older devices keep a fixed text size.
 */
package com.selrorex.app.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonAutoResizeText extends Button {

    public ButtonAutoResizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }
}
