/*
 * Loads a column's articles and its visible child columns into a pull-to-refresh list. The child
 * columns sit in a non-selectable header. The articles go into dataLists, which the NewsAdapter
 * shares. The first visible moment, and any tap on the error layout, requests the child columns
 * and the first page. A pull asks for the first page again. The bottom asks for the page after
 * theLastFileID while isHashMore holds. Each reply replaces or extends dataLists by the base
 * class's isRefresh flag, then updates the footer, the loading bar and the error display.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.HomeYouZanWebViewActivity;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.home.ui.NumberBaoActivity;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity;
import com.calnovex.cms.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.calnovex.cms.subscription.ui.MySubscribeActivity;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A column's articles (args "column", a Column), ten a page: a pull reloads the first page,
 * reaching the bottom loads the next one. The column's child columns head the list; a tap opens
 * one on the screen for its style.
 */
public class NewsColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface {

    /**
     * A page shorter than this ends paging: isHashMore turns false.
     */
    private static final int PAGE_SIZE = 10;

    @Bind(R.id.lv_news_column)
    ListViewOfNews lvNewsColumn;
    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    LinearLayout layoutError;

    private Column column;
    /**
     * The same list object is handed to the adapter, so clearing or adding here followed by
     * notifyDataSetChanged updates the rows.
     */
    private final ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private NewsAdapter adapter;
    private LinearLayout subColumns;
    /**
     * The fileID of the last article loaded; the server pages after it.
     */
    private int theLastFileID = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        subColumns = new LinearLayout(mContext);
        // The header is not selectable, so taps reach only its own child views.
        lvNewsColumn.addHeaderView(subColumns, null, false);
        adapter = new NewsAdapter(mContext, dataLists, 0, column);
        lvNewsColumn.setAdapter(adapter);
        // Registers this fragment as the list's operation interface, so a pull calls onMyRefresh
        // and the bottom calls onMyGetBootom.
        setListView(lvNewsColumn, this);
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry redoes the full first load, child columns included.
                onFirstUserVisible();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        layoutError.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        getSubColumns();
        getArticles(0, 0);
    }

    @Override
    protected void onUserVisible() {
        // Redraws the rows on return, so an article read meanwhile shows its title in grey.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onMyRefresh() {
        getArticles(0, 0);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            // rowNumber is the count already loaded. After two full pages the request carries the
            // 20th article's fileID and 20.
            getArticles(theLastFileID, dataLists.size());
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

    private void getSubColumns() {
        String url = "http://api.newsreader.example/api/getColumns?" + getString(R.string.sid) + "&cid=" + column.columnId;
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                if (response == null || response.columns == null || subColumns == null) {
                    return;
                }
                // Cleared first, so a retry replaces the child columns instead of adding them a
                // second time.
                subColumns.removeAllViews();
                for (NewColumn child : response.columns) {
                    // Only children with isHide 0 get a view.
                    if (child.isHide == 0) {
                        subColumns.addView(subColumnView(child));
                    }
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    private View subColumnView(final NewColumn child) {
        TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.news_sub_column_item, subColumns, false);
        view.setText(child.columnName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(childScreen(child));
            }
        });
        return view;
    }

    /**
     * The screen of a child column, by its style: 服务 its child columns as tabs, 服务列表 its
     * articles as one list, 商城 the mall, 订阅大厅 the subscription hall, 会员报 the member paper
     * at its link; any other its articles on NewsListActivity.
     */
    private Intent childScreen(NewColumn child) {
        Bundle bundle = new Bundle();
        Class<?> screen = NewsListActivity.class;
        if ("服务".equals(child.columnStyle) || "服务列表".equals(child.columnStyle)) {
            // The id travels as a string under "thisAttID", next to the column itself.
            bundle.putString("thisAttID", "" + child.columnID);
            bundle.putString("columnName", child.columnName);
            bundle.putSerializable("column", child);
            screen = "服务".equals(child.columnStyle) ? HomeServiceViewPagerNewsListActivity.class : HomeServiceNewsListActivity.class;
        } else if ("商城".equals(child.columnStyle)) {
            screen = HomeYouZanWebViewActivity.class;
        } else if ("订阅大厅".equals(child.columnStyle)) {
            screen = MySubscribeActivity.class;
        } else if ("会员报".equals(child.columnStyle)) {
            bundle.putString("linkUrl", child.linkUrl);
            screen = NumberBaoActivity.class;
        } else {
            // Other styles get the child converted to a Column, the type the article list reads.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(child));
        }
        return new Intent(activity, screen).putExtras(bundle);
    }

    /**
     * Loads the page after the article lastFileID (0, 0: the first page); a refresh replaces the
     * list, any other page is added to it.
     */
    private void getArticles(int lastFileID, int rowNumber) {
        String url = "http://api.newsreader.example/api/getArticles?" + getString(R.string.sid) + "&cid=" + column.columnId
                + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The views are unbound, so the reply is dropped.
                if (lvNewsColumn == null) {
                    return;
                }
                HashMap<String, Object> searchBean = new HashMap<>();
                try {
                    // Only the "list" field is used; a reply that is not JSON, or lacks it, goes
                    // to showError.
                    searchBean.put("articles", new JSONObject(result).getString("list"));
                } catch (JSONException e) {
                    showError(result);
                    return;
                }
                ArrayList<HashMap<String, String>> page = ReaderHelper.getColumnArticalsList(searchBean, column.columnId);
                if (isRefresh) {
                    // On a refresh the new page replaces the list; otherwise it is added after the
                    // loaded rows.
                    dataLists.clear();
                }
                dataLists.addAll(page);
                if (page.size() > 0) {
                    // An empty page keeps the previous last fileID.
                    theLastFileID = Integer.parseInt(page.get(page.size() - 1).get("fileID"));
                }
                // With 10 rows more may follow; with 7 there are no more. When the last page holds
                // exactly 10, the next request returns 0 rows and ends paging.
                isHashMore = page.size() >= PAGE_SIZE;
                addFootViewForListView(isHashMore);
                adapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onFail(String result) {
                if (lvNewsColumn != null) {
                    showError(result);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Clears the base class's first-load flag.
        isFirst = false;
        contentInitProgressbar.setVisibility(View.GONE);
        if (isRefresh) {
            // Only a pull-to-refresh has a pending refresh indicator to close.
            lvNewsColumn.onRefreshComplete();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // With nothing shown, the tappable error layout offers a retry; otherwise a toast keeps
        // the loaded rows on screen.
        if (dataLists.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(mContext, getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError(null);
    }
}
