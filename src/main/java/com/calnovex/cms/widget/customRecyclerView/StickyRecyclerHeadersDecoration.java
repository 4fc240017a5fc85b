/*
 * Reserves space above each item that starts a section and draws that section's header there,
 * pinning the first visible item's header at the top. A section starts where getHeaderId differs
 * from the previous position's. Header views are never cached: each use creates and binds a new
 * holder, then measures and lays it out at the list's width before drawing it offscreen.
 */
package com.calnovex.cms.widget.customRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the headers of a StickyRecyclerHeadersAdapter: one above the first item of each section,
 * and the current section's header pinned at the top of the list.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section; otherwise the id is compared with the previous
        // position only.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        // A fresh holder per call, so header binding runs once per decorated item on every offset
        // pass and every frame.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View view = holder.itemView;
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width is the list's width less its horizontal padding, unless the header's own params
        // say otherwise; the height is left unbounded so the header takes its natural height.
        view.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT),
                ViewGroup.getChildMeasureSpec(height, 0, lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            // The gap above a section's first item equals its header's measured height; other
            // items get no gap.
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always draws, even mid-section, which gives the pinned
            // header; other children draw only where a section begins.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsSection(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = child.getTop() - header.getHeight();
            // Example: header height 40 and first child top 10 give top −30, raised to 0. If the
            // next item starts a new section and this child's bottom is 25, top becomes min(0,
            // 25−40) = −15, so the header slides up as the next one arrives.
            if (i == 0) {
                // the top section's header stays pinned until the next section's header pushes it up
                top = Math.max(0, top);
                // The bound check keeps getHeaderId from being asked for a position past the last
                // item.
                if (position + 1 < adapter.getItemCount() && startsSection(position + 1)) {
                    top = Math.min(top, child.getBottom() - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
