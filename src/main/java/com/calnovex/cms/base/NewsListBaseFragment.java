package com.calnovex.cms.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

/**
 * Base of the fragments that show a ListViewOfNews: a pull refreshes (isRefresh true), reaching
 * the bottom loads more (isRefresh false), each when the page allows it; the footer says more is
 * loading while there is more.
 */
public abstract class NewsListBaseFragment extends BaseFragment {

    protected boolean isFirst = true;
    protected boolean isRefresh = false;
    protected boolean isHashMore = false;
    protected ACache mCache = null;
    protected FooterView footerView = null;
    protected TextView noDataFootView = null;

    private ListViewOfNews listView;

    public interface ListViewOperationInterface {
        void onMyRefresh();

        void onMyGetBootom();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCache = ACache.get(context);
    }

    @Override
    protected void initViewsAndEvents() {
    }

    protected void setListView(ListViewOfNews listView, final ListViewOperationInterface operation) {
        this.listView = listView;
        listView.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                if (isRefreshData()) {
                    operation.onMyRefresh();
                }
            }
        });
        listView.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                if (isGetBootomData()) {
                    operation.onMyGetBootom();
                }
            }
        });
    }

    protected void addFootViewForListView(boolean hasMore) {
        addFootViewForListView(listView, hasMore);
    }

    protected void addFootViewForListView(ListViewOfNews listView, boolean hasMore) {
        if (footerView == null) {
            footerView = FooterView.loadingMore(mContext);
        }
        if (hasMore && noDataFootView != null) {
            listView.removeFooterView(noDataFootView);
        }
        listView.showFooter(footerView, hasMore);
    }

    /**
     * Shows (or takes away) the footer that says the list has no more, on bgColor.
     */
    protected void addNoDataFootViewForListView(boolean show, int bgColor) {
        if (noDataFootView == null) {
            noDataFootView = new TextView(mContext);
            noDataFootView.setText(R.string.newslist_no_more_data);
            noDataFootView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            noDataFootView.setPadding(padding, padding, padding, padding);
        }
        noDataFootView.setBackgroundColor(bgColor);
        listView.removeFooterView(noDataFootView);
        if (show) {
            listView.addFooterView(noDataFootView, null, false);
        }
    }

    /** The logged-in member's account, or null (getAccountInfo under the name some lists use). */
    public Account getAccount() {
        return getAccountInfo();
    }

    protected abstract boolean isRefreshData();

    protected abstract boolean isGetBootomData();
}
