/*
 * Shows a special-topic screen: a header with the abstract, top image and sub-column chips, above
 * a pull-to-refresh news list. getSpecialColumns fetches the topic's columns and picks a mode from
 * how many visible sub-columns come back. With one, a NewsAdapter over dataLists pages through
 * that column via getSpecialColumnArticles, keyed by theLastFileID and theRowNumber. With several,
 * a NewsSpecialAdapter2 is filled by getSpecialData. isOneColumn records the mode so that refresh
 * and load-more repeat the right request, and each success or failure callback returns early once
 * contentInitProgressbar has been nulled by unbind.
 */
package com.calnovex.cms.newsdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.newsdetail.adapter.NewsSpecialAdapter2;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.newsdetail.presenter.NewsSpecialPresenterIml;
import com.calnovex.cms.newsdetail.view.DetailSpecialView;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.MyGridView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.WordWrapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 专题列表页
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements DetailSpecialView, NewsListBaseActivity.ListViewOperationInterface, View.OnClickListener {

    @Bind(com.zycx.jcrb.android.R.id.lv_special)
    ListViewOfNews lvSpecial;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.zycx.jcrb.android.R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(com.zycx.jcrb.android.R.id.img_special_share)
    ImageView imgSpecialShare;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView img_right_submit;

    private View specialView;//专题列表头部view

    private TextView tvSpecialAbstract;  //专刊摘要
    private ImageView imgSpecialTop;
    private TypefaceTextView tv_home_title;

    private MyGridView myGvSpecialSubColumn;//专题头部子栏目列表,
    private WordWrapView vgSpecialSubColumn;//专题头部子栏目列表
    private LinearLayout llNewlistTopColumnName;//专刊只有一个栏目的时候才显示
    private TextView tvSpecialSubColumnName;  //专刊只有一个栏目的时候的栏目名称

    private SpecialSubColumnAdapter subColumnAdapter;
    private NewsSpecialAdapter2 newsSpecialAdapter;

    /**
     * Created only in single-column mode; getSpecialColumnArticles uses it without a null check,
     * so that method must run only after this mode is chosen.
     */
    private NewsAdapter newsAdapterSpecialOneColumn;

    /**
     * linkID names the topic for the column and grouped requests, while linkIDOneColumn is the
     * lone visible sub-column's id, set only in single-column mode. topImageUrl comes from the
     * parent column and backs up titleImageUrl when sharing.
     */
    private String linkID ,fileID,topImageUrl, titleImageUrl,linkIDOneColumn, abstractStr,  specialTitle;
    public String columnFullName;
    /**
     * Replaced as a whole by getSpecialData; the chip row and SpecialSubColumnAdapter read this
     * field at call time, so they always use the newest list.
     */
    private ArrayList<NewsSpecialDataResponse> newsSpecialDataResponseArrayList = new ArrayList<>();
    private NewsSpecialPresenterIml newsSpecialPresenterIml;

    private boolean isFromGeTui = false;
    /**
     * Rows for single-column mode. The same list object is handed to NewsAdapter and grows page by
     * page; it is emptied only when isRefresh is set.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private boolean isOneColumn = false;
    /**
     * Load-more cursor for single-column mode: the last loaded article's fileID and the number of
     * rows loaded so far, both sent by onMyGetBootom.
     */
    public int theLastFileID = 0, theRowNumber = 0;
    /**
     * Read from the parent column's keyword JSON before either adapter is created, then passed to
     * it. Nothing here sets it back to false.
     */
    private boolean hideReadCountFromServer=false;

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // A Timer task runs on a background thread, so the view change is posted back with
        // runOnUiThread.
        Timer timer = new Timer();
        //设置计划任务，700ms后执行，不重复。
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // the screen may have closed (and unbound its views) in the meantime
                        if (contentInitProgressbar != null) {
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 700);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(com.zycx.jcrb.android.R.string.special_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the launch extras. fileID must be numeric text, because initData and
        // markReadStatus pass it to Integer.parseInt.
        linkID = extras.getString("linkID");
        fileID = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractStr = extras.getString("abstract");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        columnFullName=extras.getString("columnFullName");
        // Read from the intent rather than the extras bundle. When it is present, it replaces both
        // linkID and fileID. A literal "null" in any letter case, or an empty value, leaves the
        // values from the extras in place.
        String magicParamsID  = getIntent().getStringExtra("magic_window_id");
        if (magicParamsID  != null && !magicParamsID .equalsIgnoreCase("null") && magicParamsID .length() > 0) {
            linkID = magicParamsID ;
            fileID = magicParamsID ;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.news_special_activity;
    }

    @Override
    protected void initView() {
        // The list stays hidden (see the end of this method) until a column response decides which
        // adapter and header it gets.
        contentInitProgressbar.setVisibility(View.VISIBLE);

        //右上角分享按钮
        img_right_submit.setVisibility(View.VISIBLE);
        Glide.with(this).load("")
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
                .into(img_right_submit);

        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);

        // Inflated without a parent and kept for addHeaderView. The header widgets below are found
        // inside it, but tv_home_title is looked up in the activity's own layout.
        specialView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.news_special_top, null);
        tvSpecialAbstract = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.tv_special_abstract);
        imgSpecialTop = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.img_special_top);
        tv_home_title = (TypefaceTextView) findViewById(R.id.tv_home_title);

        myGvSpecialSubColumn = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.mygv_special_sub_column);
        vgSpecialSubColumn = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.vg_special_sub_column);
        llNewlistTopColumnName = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.ll_newlist_top_column_name);
        tvSpecialSubColumnName = ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.tv_special_sub_column_name);

        // Hands the list and this ListViewOperationInterface to the base class; onMyRefresh and
        // onMyGetBootom below are its refresh and load-more hooks.
        setListView(lvSpecial, this);
        myGvSpecialSubColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //gridView内部点击逻辑
                lvSpecial.setSelection(position + 2);//因为头部多两个控件，所以对应子专刊，第一个应该在第二个位置
            }
        });
        lvSpecial.setVisibility(View.GONE);//头部加好后，再设置显示
    }

    @Override
    protected void initData() {
        // A null or empty specialTitle falls back to a fixed title. shareShow still checks
        // specialTitle itself, so with no title from the extras sharing does nothing.
        if (specialTitle != null && !TextUtils.equals("", specialTitle)) {
            tv_home_title.setText(specialTitle);
        } else {
            tv_home_title.setText("政法头条");
        }

        getSpecialColumns();

        commitJifenUserBehavior(Integer.parseInt(fileID));

        markReadStatus();

        UserBehaviorService.getInstance().postUserBehavior(fileID + "", "0", "0", "0");
        commitDataShowAnalysis(columnFullName,fileID);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            layout_error.setVisibility(View.VISIBLE);
        }
        // A tap on the error layout reaches onClick, which retries getSpecialColumns. The listener
        // is set here because the binder wires no click for layout_error.
        layout_error.setOnClickListener(this);
    }

    private void getSpecialColumns() {
        // onStart resets the screen to loading, with the progress shown and the list and error
        // layout hidden, so a retry starts from a clean state.
        BaseService.getInstance().simpleGetRequest(newsSpecialPresenterIml.getSpecialColumnsUrl(linkID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                contentInitProgressbar.setVisibility(View.VISIBLE);
                lvSpecial.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                // the screen may have closed (and unbound its views) before the answer came
                if (contentInitProgressbar == null) {
                    return;
                }
                contentInitProgressbar.setVisibility(View.GONE);
                // An empty body shows the error layout. A body that parses to a null response
                // hides only the progress and leaves both the list and the error layout hidden.
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (columnsResponse != null) {
                        NewColumn parentColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        // Only sub-columns with isHide == 0 count, so the mode depends on visible
                        // ones. For example, three columns with one hidden take the multi-column
                        // branch, while two with one hidden take the single-column branch.
                        ArrayList<NewColumn> columnsTemp = new ArrayList<NewColumn>();
                        if (columns != null) {
                            for (int i = 0; i < columns.size(); i++) {
                                NewColumn newColumn = columns.get(i);
                                if (newColumn.isHide == 0)//隐藏的栏目不计入
                                {
                                    columnsTemp.add(newColumn);
                                }
                            }
                        }

                        // The flag turns on only when keyword is JSON whose hideReadCount reads as
                        // 1, e.g. {"hideReadCount":1}. Bad JSON or a missing key throws, the
                        // exception is dropped, and the flag keeps its current value.
                        String keyword = "";
                        if (parentColumn != null)
                        {
                            keyword =parentColumn.keyword;
                        }
                        if (!StringUtils.isBlank(keyword))
                        {
                            try {
                                JSONObject jsonObject = new JSONObject(keyword);
                                if (1==jsonObject.getInt("hideReadCount"))
                                {
                                    hideReadCountFromServer=true;
                                }
                            }catch (Exception e){

                            }
                        }

                        if (columnsTemp.size() > 0) {
                            lvSpecial.setVisibility(View.VISIBLE);
                            layout_error.setVisibility(View.GONE);
                            if (columnsTemp.size() == 1)//只有一个栏目时按单栏目展示
                            {
                                //请求单个专刊的数据接口
                                isOneColumn = true;
                                // The adapter gets dataLists itself, so rows appended later by
                                // getSpecialColumnArticles reach it through the same list.
                                newsAdapterSpecialOneColumn = new NewsAdapter(mContext, dataLists, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                lvSpecial.setAdapter(newsAdapterSpecialOneColumn);
                                newsAdapterSpecialOneColumn.setHideReadCountFromServer(hideReadCountFromServer);
                                // In both branches the header is added right after setAdapter, so
                                // it sits above the rows whichever adapter is used.
                                lvSpecial.addHeaderView(specialView);

                                // This id drives every later single-column request: the first page
                                // just below, as well as refresh and load-more.
                                linkIDOneColumn = columnsTemp.get(0).columnID + "";
                                setSpecialData(parentColumn);//设置大版面数据

                                llNewlistTopColumnName.setVisibility(View.VISIBLE);
                                setSpecialOneColumn(columnsTemp.get(0));
                                getSpecialColumnArticles(linkIDOneColumn, 0, 0);

                                Loger.i(TAG_LOG,TAG_LOG+",hideReadCountFromServer-0:"+hideReadCountFromServer);
                            } else {
                                //存在多个子专刊，按子专刊分组展示
                                newsSpecialAdapter = new NewsSpecialAdapter2(NewsSpecialActivity.this, mContext, newsSpecialDataResponseArrayList);
                                newsSpecialAdapter.setHideReadCountFromServer(hideReadCountFromServer);
                                lvSpecial.setAdapter(newsSpecialAdapter);
                                lvSpecial.addHeaderView(specialView);

                                isOneColumn = false;
                                llNewlistTopColumnName.setVisibility(View.GONE);

                                newsSpecialPresenterIml.getSpecialColumnArticles(true, newsSpecialPresenterIml.getNewsSpecialUrl(linkID, 3));

                                Loger.i(TAG_LOG,TAG_LOG+",hideReadCountFromServer-1:"+hideReadCountFromServer);
                            }
                        } else {
                            lvSpecial.setVisibility(View.GONE);
                            layout_error.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    lvSpecial.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {
                if (contentInitProgressbar == null) {
                    return;
                }
                layout_error.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads one page of the lone sub-column: (0, 0) for the first page or a refresh, otherwise the
     * last fileID and row count. The reply's list string is wrapped in the map shape that
     * ReaderHelper.getColumnArticalsList reads, with version "0" and hasMore true.
     */
    private void getSpecialColumnArticles(String linkIDOneColumn, int lastFileID, int rowNeedNumber) {
        BaseService.getInstance().simpleGetRequest(newsSpecialPresenterIml.getSpecialColumnArticalsUrl(linkIDOneColumn, lastFileID, rowNeedNumber), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (contentInitProgressbar == null) {
                    return;
                }
                try {
                    HashMap<String, Object> searchBean = new HashMap<String, Object>();
                    // contains("list") is only a text check. A body that mentions "list" without
                    // having the key makes getString throw into the catch below.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObject = new JSONObject(result);
                        String list = jsonObject.getString("list");
                        if (!StringUtils.isBlank(list)) {
                            searchBean.put("version", "0");
                            searchBean.put("hasMore", true);
                            searchBean.put("articles", list);
                        }
                    }

                    // On a refresh the old rows are dropped before the new page is appended; a
                    // load-more appends to what is already there.
                    if (isRefresh) {
                        dataLists.clear();
                    }
                    ArrayList<HashMap<String, String>> dataListsTemp = ReaderHelper.getColumnArticalsList(searchBean, 0);
                    if (dataListsTemp != null && dataListsTemp.size() > 0) {
                        dataLists.addAll(dataListsTemp);

                        HashMap<String, String> datum = dataListsTemp.get(dataListsTemp.size() - 1);//取出最后一个的fileID 作为，拉取下一页的数据标识
                        if (datum != null && datum.containsKey("fileID"))
                        {
                            // For example, a first page of 10 rows whose last fileID is 8812 sets
                            // theLastFileID = 8812 and theRowNumber = 10, so the next load-more
                            // asks for (linkIDOneColumn, 8812, 10). A non-numeric fileID throws
                            // into the catch and skips the adapter update.
                            theLastFileID = Integer.parseInt(datum.get("fileID"));
                            theRowNumber = dataLists.size();
                        }

                        // A page of 10 or more rows is taken to mean more may follow; a shorter
                        // page marks the end of the list.
                        if (dataListsTemp.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }

                        newsAdapterSpecialOneColumn.setNewsDataList(dataLists);
                        newsAdapterSpecialOneColumn.notifyDataSetChanged();

                        Loger.i(TAG_LOG, TAG_LOG + dataListsTemp.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }

                // These run even after a swallowed parse error or an empty page, so the progress
                // always hides and the list becomes visible.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }
            }

            @Override
            public void onFail(String result) {
                if (contentInitProgressbar == null) {
                    return;
                }
                // Rows already loaded stay in place. Ending the refresh keeps the list from
                // staying stuck in its refreshing state.
                ToastUtils.showShort(mContext, getString(com.zycx.jcrb.android.R.string.base_load_fail_try_again));
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvSpecial.onRefreshComplete();
                }
            }
        });
    }

    private void markReadStatus() {
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            ReadStatusHelper.newsRead(mContext, Integer.parseInt(fileID));
        }
    }

    /**
     * Fills grouped mode from the map's two JSON strings: parentColumn refreshes the header, and
     * columnDataList replaces the sub-column list that drives the chips and the adapter. Whatever
     * the map holds, the footer is set to no-more and a running refresh is ended, because grouped
     * mode has no next page.
     */
    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        Loger.i(TAG_LOG, TAG_LOG + "-getSpecialData-" + specialData);
        if (specialData != null && specialData.size() > 0) {
            String parentColumnStr = specialData.get("parentColumn");
            String columnDataList = specialData.get("columnDataList");
            NewColumn parentColumn = NewColumn.objectFromData(parentColumnStr);

            newsSpecialDataResponseArrayList.clear();
            newsSpecialDataResponseArrayList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);
            setSpecialData(parentColumn);
            setSpecialSubColumns();

            // The adapter entries and the chips are filtered by the same test, so chip n and entry
            // n name the same sub-column. If no sub-column has articles, the full list is used and
            // no chips appear.
            ArrayList<NewsSpecialDataResponse> specialDataTemp = initSpecialColumnData(newsSpecialDataResponseArrayList);
            if (specialDataTemp != null && specialDataTemp.size() > 0) {
                newsSpecialAdapter.setData(specialDataTemp);
            } else {
                newsSpecialAdapter.setData(newsSpecialDataResponseArrayList);
            }
            newsSpecialAdapter.notifyDataSetChanged();

            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        addFootViewForListView(false);
        if (isRefresh) {
            lvSpecial.onRefreshComplete();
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

    /**
     * Single-column mode restarts its paging at (0, 0); grouped mode reloads the whole topic
     * through the presenter.
     */
    @Override
    public void onMyRefresh() {
        if (isOneColumn) {
            getSpecialColumnArticles(linkIDOneColumn, 0, 0);
        } else {
            newsSpecialPresenterIml.getSpecialColumnArticles(isFirst, newsSpecialPresenterIml.getNewsSpecialUrl(linkID, 3));
        }
    }

    /**
     * Only single-column mode pages. In grouped mode this does nothing, which matches the no-more
     * footer that getSpecialData sets.
     */
    @Override
    public void onMyGetBootom() {
        if (isOneColumn) {
            getSpecialColumnArticles(linkIDOneColumn, theLastFileID, theRowNumber);
        }
    }

    /**
     * Keeps, in order, only the entries whose article list is non-empty; for example, [A(3
     * articles), B(0), C(2)] gives [A, C]. An empty input gives an empty list.
     */
    private ArrayList<NewsSpecialDataResponse> initSpecialColumnData(ArrayList<NewsSpecialDataResponse> subColumnDataTemp) {
        int size = subColumnDataTemp.size();
        ArrayList<NewsSpecialDataResponse> subColumnData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            NewsSpecialDataResponse newsSpecialDataResponseTemp = subColumnDataTemp.get(i);
            if (newsSpecialDataResponseTemp.getList() != null && newsSpecialDataResponseTemp.getList().size() > 0) {
                subColumnData.add(newsSpecialDataResponseTemp);
            }
        }
        return subColumnData;
    }

    /**
     * parentColumn must be non-null. A null or whitespace-only description hides the abstract, and
     * the image URL is saved in topImageUrl so that shareShow can fall back to it.
     */
    private void setSpecialData(NewColumn parentColumn) {
        if (parentColumn.description == null || parentColumn.description.trim().equals("")) {
            tvSpecialAbstract.setVisibility(View.GONE);
        } else {
            tvSpecialAbstract.setVisibility(View.VISIBLE);
            tvSpecialAbstract.setText(StringUtils.formatString(parentColumn.description));
        }

        topImageUrl = parentColumn.imgUrl;
        Glide.with(ReaderApplication.getInstace()).load(parentColumn.imgUrl)
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_ad)
                .into(imgSpecialTop);
    }

    private void setSpecialOneColumn(NewColumn newColumn) {
        tvSpecialSubColumnName.setText(newColumn.columnName);
    }

    /**
     * Rebuilds the chip row, giving one chip to each sub-column that has articles; removeAllViews
     * makes a repeat call replace the chips instead of adding more. For example, three sub-columns
     * with one empty give chips 0 and 1, so the row and its line show, while a single chip hides
     * both.
     */
    private void setSpecialSubColumns() {

        vgSpecialSubColumn.setVisibility(View.VISIBLE);
        if (vgSpecialSubColumn == null) {
            return;
        }

        vgSpecialSubColumn.removeAllViews();
        final int sub_column_size = newsSpecialDataResponseArrayList.size();
        vgSpecialSubColumn.setVisibility(View.VISIBLE);
        for (int i = 0; i < sub_column_size; i++) {
            if (newsSpecialDataResponseArrayList.get(i).getList() == null || newsSpecialDataResponseArrayList.get(i).getList().size() < 1) {
                continue;
            }
            View view = (LayoutInflater.from(mContext)).inflate(com.zycx.jcrb.android.R.layout.special_sub_column_gridview_item, null);
            TextView spSubColumnGvItem = ButterKnife.findById(view, com.zycx.jcrb.android.R.id.sp_sub_column_gv_item);
            spSubColumnGvItem.setText(newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName());
            // the chip's own index: the list holds only the sub-columns that have articles, as the chips do
            view.setOnClickListener(new SubColumnItemOnClickListener(vgSpecialSubColumn.getChildCount()));
            vgSpecialSubColumn.addView(view);
        }
        //子栏目不止一个时才显示子栏目列表
        ButterKnife.findById(specialView, com.zycx.jcrb.android.R.id.vg_special_sub_column_line).setVisibility(vgSpecialSubColumn.getChildCount() > 1 ? View.VISIBLE : View.GONE);
        vgSpecialSubColumn.setVisibility(vgSpecialSubColumn.getChildCount() <= 1 ? View.GONE : View.VISIBLE);

    }


    /**
     * Grid adapter with one cell per entry of newsSpecialDataResponseArrayList, showing the column
     * name. It reads the field on each call, so it follows getSpecialData's reassignment, and
     * unlike the chip row it does not skip entries without articles. Recycled cells keep their
     * ViewHolder in the view tag.
     */
    public class SpecialSubColumnAdapter extends BaseAdapter {
        private Context context;

        public SpecialSubColumnAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return newsSpecialDataResponseArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return newsSpecialDataResponseArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(com.zycx.jcrb.android.R.layout.special_sub_column_gridview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.spSubColumnGvItem.setText(newsSpecialDataResponseArrayList.get(position).getColumn().getColumnName());
            return convertView;
        }

        class ViewHolder {
            @Bind(com.zycx.jcrb.android.R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holds the chip's index, fixed when the chip is built; clicking chip 1 selects list position
     * 1 + 2 = 3.
     */
    private class SubColumnItemOnClickListener implements View.OnClickListener {

        int position = 0;

        public SubColumnItemOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            lvSpecial.setSelection(position + 2);//因为头部多两个控件，所以对应子专刊，第一个应该在第二个位置

        }
    }


    /**
     * Sends the leave event for this topic and detaches the presenter from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDataBackAnalysis(columnFullName,fileID);
        newsSpecialPresenterIml.detachView();
    }

    /**
     * The four annotated ids reach here through the binder's listeners; layout_error comes only
     * through the listener set in initData.
     */
    @Override
    @OnClick({com.zycx.jcrb.android.R.id.img_special_back, com.zycx.jcrb.android.R.id.img_special_share,com.zycx.jcrb.android.R.id.img_right_submit,R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
            case com.zycx.jcrb.android.R.id.img_special_back:
                finish();
                break;
            case com.zycx.jcrb.android.R.id.img_right_submit:
                shareShow();
                break;
            case R.id.layout_error:
                getSpecialColumns();
                break;
        }
    }

    /**
     * Replaces an empty abstract, for the rest of this screen's life, with a default text built
     * from string resources. The image prefers titleImageUrl, then topImageUrl, and otherwise
     * stays empty, and the link is the header URL followed by fileID. Nothing is shared unless
     * specialTitle is non-empty.
     */
    public void shareShow() {
        if (null == abstractStr || abstractStr.equals("")) {
            abstractStr = getResources().getString(com.zycx.jcrb.android.R.string.share_left_text) + getResources().getString(com.wang.avi.R.string.app_name) + getResources().getString(com.zycx.jcrb.android.R.string.share_right_text);
        }

        String shareImageUrl = "";
        if (!StringUtils.isBlank(titleImageUrl)) {
            shareImageUrl = titleImageUrl;
        } else if (!StringUtils.isBlank(topImageUrl)) {
            shareImageUrl = topImageUrl;
        }

        String shareUrl= HeaderUrlUtils.getInstance().getHeaderUrl()+ fileID ;
        if (specialTitle != null && !specialTitle.equals("") && shareUrl != null && !shareUrl.equals("")) {
            ShareInfoBean shareInfoBean=new ShareInfoBean();
            shareInfoBean.articleTitle=specialTitle;
            shareInfoBean.articleDesc=abstractStr;
            shareInfoBean.imageUrl=shareImageUrl;
            shareInfoBean.url=shareUrl;
            shareInfoBean.articleID=fileID+"";
            UmengShareUtils.getInstance().shareTo(this,shareInfoBean);
        }
    }
}
