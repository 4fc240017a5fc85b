package com.calnovex.cms.common.watchImages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture in a discussion or the picture pager: a plain ImageView.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
