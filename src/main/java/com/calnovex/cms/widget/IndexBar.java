/*
 * Draws the 27 index characters stacked in equal vertical cells and maps each touch's height to
 * one of them, scrolling the attached list to that letter's first item. attach must be called
 * before any touch, because the touch path reads the stored list and adapter, and the list's
 * layout manager must be a LinearLayoutManager for the cast. A letter whose section has no items
 * leaves the list where it is.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side index of a list: the letters A to Z and #; touching a letter scrolls the list to the
 * start of its section.
 */
public class IndexBar extends View {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView list;
    private IndexAdapter indexAdapter;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void attach(RecyclerView list, IndexAdapter indexAdapter) {
        this.list = list;
        this.indexAdapter = indexAdapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline sits at 0.8 of each cell's height, so the glyph lies mostly inside its
            // own cell.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: height 540 and a touch at y=110 give 110/540*27 = 5.5, truncated to 5,
            // which is F; touches above or below the view are clamped to A or #.
            int i = (int) (event.getY() / getHeight() * LETTERS.length());
            char letter = LETTERS.charAt(Math.max(0, Math.min(LETTERS.length() - 1, i)));
            int position = indexAdapter.getPositionForSection(letter);
            if (position >= 0) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
        // Every touch is consumed, so the MOVE events after a DOWN keep arriving while a finger
        // slides along the letters.
        return true;
    }
}
