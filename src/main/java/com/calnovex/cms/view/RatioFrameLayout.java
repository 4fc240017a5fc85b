package com.calnovex.cms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnovex.cms.util.DisplayUtil;
import com.zycx.jcrb.android.R;

/**
 * A FrameLayout whose height follows its width at a ratio (width / height, e.g. 1.778 for 16:9),
 * from its layout or set in code; with no ratio it measures as a FrameLayout. The width can be
 * capped (in dp), as the full screen video does across a rotation.
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio;
    private int maxWidthDp;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        ratio = a.getFloat(R.styleable.RatioFrameLayout_ratio, 0);
        a.recycle();
    }

    public void setRatioCusCode(float ratio) {
        setRatioCusCode(ratio, 0);
    }

    public void setRatioCusCode(float ratio, int maxWidthDp) {
        this.ratio = ratio;
        this.maxWidthDp = maxWidthDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (maxWidthDp > 0) {
                width = Math.min(width, DisplayUtil.dip2px(getContext(), maxWidthDp));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
