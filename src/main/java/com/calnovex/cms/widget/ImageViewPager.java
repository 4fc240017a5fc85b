/*
 * A ViewPager that adds nothing of its own; its two-argument constructor lets a layout file
 * inflate it.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the gallery's pictures.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
