package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.util.DateUtils;
import com.zycx.jcrb.android.R;

/**
 * A list of news that refreshes when it is pulled down from its top (its first header shows the
 * pull) and asks for more when its last row comes into view.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

    private static final int PULL_DISTANCE = 120;

    private final TextView header;
    private OnListViewRefreshListener refreshListener;
    private OnListViewGetBottomListener bottomListener;
    private float pullStartY = -1;
    private boolean refreshing = false;
    private int bottomAskedAt = -1;
    private String dateKey;

    public interface OnListViewRefreshListener {
        void onRefresh();
    }

    public interface OnListViewGetBottomListener {
        void onGetBottom();
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnListViewRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnGetBottomListener(OnListViewGetBottomListener listener) {
        bottomListener = listener;
    }

    /** Scrolls back to the first row. */
    public void smoothScrollToTop() {
        smoothScrollToPosition(0);
    }

    /**
     * Adds the footer while shown (unless the list has a footer already), takes it away when not.
     */
    public void showFooter(View footer, boolean shown) {
        if (!shown) {
            removeFooterView(footer);
        } else if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
    }

    /** Ends the refresh that a pull started. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        if (dateKey != null) {
            getContext().getSharedPreferences("list_refresh", Context.MODE_PRIVATE).edit().putLong(dateKey, System.currentTimeMillis()).apply();
        }
    }

    /** Shows the header refreshing, as a pull does, for a refresh that the code starts. */
    public void onRefreshing() {
        refreshing = true;
        header.setText(R.string.list_refreshing);
        setHeaderHeight(PULL_DISTANCE / 2);
    }

    /**
     * Keeps the time of the list's last refresh under its column, for the pull to show it.
     */
    public void setDateByColumnId(int columnId) {
        dateKey = "column_" + columnId;
    }

    /**
     * Keeps the header's own layout params, which mark it as a header and not a row to reuse.
     */
    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        }
        params.height = Math.max(height, 1);
        header.setLayoutParams(params);
    }

    /**
     * Follows every touch, the ones the rows take too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = getFirstVisiblePosition() == 0 && !refreshing ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY >= 0) {
                    float pulled = ev.getY() - pullStartY;
                    header.setText(pulled > PULL_DISTANCE ? R.string.list_release_refresh : R.string.list_pull_refresh);
                    long last = dateKey == null ? 0 : getContext().getSharedPreferences("list_refresh", Context.MODE_PRIVATE).getLong(dateKey, 0);
                    if (last > 0) {
                        header.append("\n" + getContext().getString(R.string.list_last_refresh,
                                DateUtils.compressData(System.currentTimeMillis(), last)));
                    }
                    setHeaderHeight((int) (pulled / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullStartY >= 0 && ev.getY() - pullStartY > PULL_DISTANCE && refreshListener != null) {
                    refreshing = true;
                    header.setText(R.string.list_refreshing);
                    setHeaderHeight(PULL_DISTANCE / 2);
                    refreshListener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                pullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Asks for more when its last row comes into view, once per length of the list while it stays
     * in view (a refresh or a failed ask leaves the length as it was: leaving the bottom lets the
     * list ask again on the way back).
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            bottomAskedAt = -1;
        } else if (hasRows && totalItemCount != bottomAskedAt && bottomListener != null && !refreshing) {
            bottomAskedAt = totalItemCount;
            bottomListener.onGetBottom();
        }
    }
}
