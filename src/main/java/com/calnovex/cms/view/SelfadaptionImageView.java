package com.calnovex.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that sizes itself to its picture's proportions.
 */
public class SelfadaptionImageView extends ImageView {

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
