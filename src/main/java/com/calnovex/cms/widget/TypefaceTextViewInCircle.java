package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's typeface (the system's), set in a circle by its layout.
 */
public class TypefaceTextViewInCircle extends TextView {

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
