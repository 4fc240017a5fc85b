package com.calnovex.cms.base;

import android.widget.TextView;

import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;

/**
 * Base of the screens that show a ListViewOfNews: a pull refreshes (isRefresh true), reaching the
 * bottom loads more (isRefresh false), each when the screen allows it; the footer says more is
 * loading while there is more.
 */
public abstract class NewsListBaseActivity extends BaseActivity {

    protected boolean isRefresh = false;
    protected boolean isFirst = true;
    protected boolean isHashMore = false;

    /** The title bar's title (tv_home_title), when the layout has one. */
    protected TextView tv_title;

    private ListViewOfNews listView;
    private FooterView footerView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tv_title = (TextView) findViewById(com.founder.shuiyunbao.R.id.tv_home_title);
    }

    public interface ListViewOperationInterface {
        void onMyRefresh();

        void onMyGetBootom();
    }

    /** The screen's own loading follows; there is nothing to load here. */
    @Override
    protected void initData() {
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
        if (footerView == null) {
            footerView = FooterView.loadingMore(mContext);
        }
        listView.showFooter(footerView, hasMore);
    }

    protected abstract boolean isRefreshData();

    protected abstract boolean isGetBootomData();
}
