package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zycx.jcrb.android.R;

/**
 * A text folded to a few lines, with a toggle under it that unfolds and folds it again when the
 * text is longer. The state of each list position is kept in the array its list passes.
 */
public class MoreTextView extends LinearLayout {

    private final TextView content;
    private final TextView toggle;
    private int maxCollapsedLines = 4;
    private SparseBooleanArray collapsedStatus = new SparseBooleanArray();
    private int position;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setTextColor(getResources().getColor(R.color.theme_color));
        addView(content);
        addView(toggle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsedStatus.put(position, !isCollapsed());
                requestLayout();
            }
        });
    }

    /**
     * @param collapsedStatus the fold state of each position (folded when absent)
     * @param flag            how the caller lays out the row (1: more than three pictures); the
     *                        text folds the same way
     */
    public void setText(String text, SparseBooleanArray collapsedStatus, int position, int flag) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        content.setText(text);
        requestLayout();
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        requestLayout();
    }

    private boolean isCollapsed() {
        return collapsedStatus.get(position, true);
    }

    /** Measures the whole text first: only a longer one gets the toggle and is folded. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content.getLineCount() > maxCollapsedLines) {
            toggle.setVisibility(VISIBLE);
            toggle.setText(isCollapsed() ? R.string.more_text_expand : R.string.more_text_collapse);
            if (isCollapsed()) {
                content.setMaxLines(maxCollapsedLines);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
