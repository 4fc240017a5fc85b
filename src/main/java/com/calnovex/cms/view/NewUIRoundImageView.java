/*
 * Clips an ImageView to the oval that fills its bounds, so a square view shows its picture in a
 * circle.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image (a member's face) shown in a circle.
 */
public class NewUIRoundImageView extends ImageView {

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's current width and height, so a view that is not square
                // gets an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; clipping is what cuts the picture to
        // the oval.
        setClipToOutline(true);
    }
}
