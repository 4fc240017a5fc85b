/*
 * Shows a paged news list for one parent column whose id, name and column object arrive in the
 * launching bundle. initView hands the list to the base class's pull and bottom-load handling and
 * creates the presenter, and initData asks it for the first page. The presenter answers through
 * isHashNextPager, which stores the paging cursor, and getServiceNewListData, which adds rows to
 * dataLists. The adapter is built lazily on the first delivery and only notified after that. Every
 * error path shows the same short toast and hides the indicator.
 */
package com.calnovex.cms.home.ui.service;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.home.presenter.ServiceNewListPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.view.HomeServiceNewListView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements HomeServiceNewListView ,NewsListBaseActivity.ListViewOperationInterface {

    private String theParentColumnName;
    private int theParentColumnId = 0;
    private Column column;
    private NewsAdapter adapter;
    private ArrayList<HashMap<String,String>> dataLists = new ArrayList<>();
    private int lastFileId = 0;

    @Bind(com.zycx.jcrb.android.R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private ServiceNewListPresenterIml serviceNewListPresenterIml;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives 0; a present value must parse as an int, or parseInt throws.
        theParentColumnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")): 0;
        theParentColumnName = extras.getString("columnName");
        NewColumn column = (NewColumn) extras.getSerializable("column");
        // The converted Column feeds the presenter and the adapter's top-item count.
        this.column = ExchangeColumnBean.exchangeNewColumn(column);
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.home_service_newlist_activity;
    }

    @Override
    protected void initView() {
        setListView(lvHomeServiceNewlist,this);

        // initData and the refresh and bottom callbacks all call this presenter, so none of them
        // may run before initView.
        serviceNewListPresenterIml = new ServiceNewListPresenterIml(this,column);

    }

    @Override
    protected void initData() {
        // At start lastFileId is 0 and the list is empty, so this sends the same cursor and count
        // as a refresh.
        serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,lastFileId,dataLists.size());
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }





    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }



    @Override
    public void showLoading() {
        // The indicator appears only while the base class's isFirst flag is set, so later page
        // loads show no spinner.
        if (isFirst){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {

            contentInitProgressbar.setVisibility(View.GONE);

    }

    @Override
    public void showException(String msg) {
        ToastUtils.showShort(mContext, getString(com.zycx.jcrb.android.R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext, getString(com.zycx.jcrb.android.R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, getString(com.zycx.jcrb.android.R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * The stored flag and cursor are what onMyGetBootom reads to decide whether, and from where,
     * to fetch the next page.
     */
    @Override
    public void isHashNextPager(boolean hasMore, int lastFileId ) {
        this.isHashMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> kvDataLists) {

        // On a refresh the old rows are dropped so the first page replaces them; otherwise the new
        // page is appended after the existing rows.
        if (isRefresh){
            dataLists.clear();
        }

        dataLists.addAll(kvDataLists);

        updateAdapterView();

        // Ends the list's refresh state after either kind of load.
        lvHomeServiceNewlist.onRefreshComplete();


    }


    /**
     * 根据column 来获取 adapter
     */
    private NewsAdapter getColumnAdapter() {

        Loger.i(TAG_LOG,TAG_LOG + "-currentColumn-" + theParentColumnId);

        // The global count wins whenever it is nonzero; otherwise the column's own top number is
        // used. Example: column top 3 and global 0 gives 3, global 5 gives 5, and a null column
        // with global 0 gives 0.
        int topCount = 0;
        if ((column == null) || (column.getColumnTopNum() == 0)) {
            topCount = ReaderHelper.topColumnAndAdvCount;
        } else {
            topCount = column.getColumnTopNum();

            // 读取配置的顶部新闻条数
            if (ReaderHelper.topColumnAndAdvCount != 0) {
                topCount = ReaderHelper.topColumnAndAdvCount;
            }
        }
        // The adapter holds the dataLists instance itself, so later additions show up after a
        // notify.
        NewsAdapter adapter=new NewsAdapter(this,dataLists,topCount,column);

        adapter.thisParentColumnId = theParentColumnId;


        return adapter;
    }


    /**
     * 默认的 适配一下
     */
    private void initAdapter(){
        adapter = getColumnAdapter();
        if(adapter!=null){
            lvHomeServiceNewlist.setAdapter(adapter);
        }
        // Runs even if no adapter was set, so the list always learns its column id on the first
        // delivery.
        lvHomeServiceNewlist.setDateByColumnId(theParentColumnId);
    }



    /**
     * 更新  适配
     */
    private void updateAdapterView(){
        // A null adapter means this is the first delivery, so the adapter is built and attached
        // instead of notified.
        if(adapter!=null){
            this.adapter.setNewsDataList(dataLists);
            Log.e("===","==="+(column == null ? 0 : column.getTopCount()));
            adapter.notifyDataSetChanged();
        }else{
            initAdapter();
        }
    }


    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Cursor 0 and count 0 restart paging from the first page; the rows are replaced only if
        // the base class's isRefresh flag is set when the answer arrives.
        serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,0,0);
    }

    @Override
    public void onMyGetBootom() {
        // When the last answer reported no more pages, bottom loads send no request; otherwise the
        // stored cursor and the current row count are passed.
        if (isHashMore) {
            serviceNewListPresenterIml.getHomeServiceColumnData(theParentColumnId,lastFileId,dataLists.size());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown, so no later presenter answer reaches this view.
        serviceNewListPresenterIml.detachView();
    }


}
