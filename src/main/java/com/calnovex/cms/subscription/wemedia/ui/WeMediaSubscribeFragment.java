/*
 * Shows the logged-in member's subscribed columns in a pull-to-refresh list, with a header row
 * that opens the column-submit screen and a footer row. Setup adds the header and footer, builds
 * the adapter, registers for login events and calls getDate, which reads the cached login and, for
 * a uid above zero, starts a new presenter. The presenter answers through showLoading,
 * hideLoading, showError and loadCommentData. loadCommentData parses the reply, appends its
 * columns to `list` and sets or extends the adapter, while the page size sets hasMorePages, which
 * gates bottom pulls. Login events and pull-downs clear `list` and load again, and a tap on the
 * error layout retries.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.p.SubscribeDailyPresenterlml;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with setListView as the list-operation callback, whose onMyRefresh and
 * onMyGetBootom are implemented below, and serves as the click listener of the error layout.
 */
public class WeMediaSubscribeFragment extends NewsListBaseFragment
        implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {

    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Replaced on each getDate call with a uid, so only the latest one is left attached.
     */
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private Account accountSubmit;
    private View item_footer_subscribe;
    private RelativeLayout add_header_fragment_subscribe;
    /**
     * True only after a page of at least 20 columns; showError resets it, so bottom pulls stop
     * after a failure.
     */
    private boolean hasMorePages = false;
    /**
     * Set by both kinds of pull and cleared in onStop; while it is true, showLoading leaves the
     * full-screen indicator hidden.
     */
    private boolean isPullLoad = false;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    /**
     * Every column received since the last refresh, across pages; onMyRefresh empties it.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();
    /**
     * Raw reply text of the last non-empty answer, handed unparsed to the submit screen; cleared
     * on refresh.
     */
    private String submitColumnsNumber = "";

    @Override
    public void showLoading() {
        // The error layout is hidden before every load, so a retry from it clears the message at
        // once.
        layout_error.setVisibility(View.GONE);
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull animation, hides the indicator and drops the footer row whether or not the
        // load brought data; loadCommentData may add the footer back for an empty page.
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
        if (item_footer_subscribe != null)
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
        // Besides the toast, every loading sign is cleared and the error layout is shown with this
        // fragment as its click listener, so tapping it calls onClick and loads again.
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (item_footer_subscribe != null)
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);

        // No more bottom pulls are served until a later page of 20 or more.
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.fragment_subscribe_daily;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    public void onClick(View view) {
        // Retry after showError: only the error layout gets this listener, and `list` is not
        // cleared first.
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_daily_fragment, this);

        // Header and footer are inflated without a parent; the header's inner layout is the tap
        // target that initData wires up.
        View viewHeader = activity.getLayoutInflater().inflate(com.zycx.jcrb.android.R.layout.item_headerfragment_subscribe, null);
        add_header_fragment_subscribe = (RelativeLayout) viewHeader.findViewById(com.zycx.jcrb.android.R.id.tv_item_header_fragment_subscribe);
        item_footer_subscribe = activity.getLayoutInflater().inflate(com.zycx.jcrb.android.R.layout.item_footer_subscribe, null);

        // The header added here is one of the two rows the item click subtracts; the footer stays
        // until a load removes it.
        listView_subscribe_daily_fragment.addHeaderView(viewHeader);
        listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);

        initData();
        // Unregistered in onDestroy; registering twice without that would make EventBus throw. A
        // sticky login event comes inside this call, so it follows initData, which makes the
        // adapter that the refresh fills.
        EventBus.getDefault().register(this);
        getDate();
    }

    private void initData() {
        // One adapter lives for the fragment's lifetime; getDate's logged-out branch sets this
        // same instance again.
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);

        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // list positions include two header rows
                try {
                    // The rows are the adapter's, which a refresh leaves on screen until its
                    // answer comes. Taps on the header rows or the footer give an index outside
                    // them. The catch turns them into no-ops.
                    Intent mIntent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    List<GetSubAndArticlesHotsBean.ListBean> rows = newsAdapterSubmitSubscribe.GetSubAndArticlesList;
                    mIntent.putExtra("title", rows.get(position - 2).getColumnName());
                    mIntent.putExtra("titleIcon", rows.get(position - 2).getSmallIconUrl());
                    mIntent.putExtra("bigImgUrl", rows.get(position - 2).getBigIconUrl());
                    mIntent.putExtra("SubscribeColumnID", rows.get(position - 2).getColumnID() + "");
                    startActivity(mIntent);
                } catch (Exception e) {

                }
            }
        });

        // Opens the submit screen with the last raw reply, or an empty string if none has arrived
        // since the last refresh.
        add_header_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                intent.putExtra("submitColumnsNumber", submitColumnsNumber);
                getActivity().startActivity(intent);
            }
        });
    }

    private void getDate() {
        // Example: a cached login whose parsed uid is 42 starts a presenter for "42"; a missing or
        // empty cache entry, or a uid of 0, takes the else branch.
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }

        if (account_str != null && !TextUtils.equals("", account_str) && accountSubmit != null && accountSubmit.getUid() > 0) {
            int uid = accountSubmit.getUid();
            if (uid > 0) {
                // A presenter is built with the uid of each request, so another member's login
                // loads his columns; the one before is detached.
                if (subscribeDailyPresenterlml != null) {
                    subscribeDailyPresenterlml.detachView();
                }
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(uid + "", this);
                subscribeDailyPresenterlml.start();
            }
        } else {
            listView_subscribe_daily_fragment.onRefreshComplete();
            // Without a member the list shows `list` as it stands, which after a refresh's clear
            // is empty, and the pull animation is ended since no presenter will answer.
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
            newsAdapterSubmitSubscribe.setdataList(list);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next non-pull load, such as a retry from the error layout, shows the full-screen
        // indicator again.
        isPullLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViewsAndEvents, and the last presenter is detached as in
        // getDate.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }

    }

    /**
     * Runs on the main thread because the refresh touches views; each login event, including one
     * posted before registering, clears and reloads the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent event) {
        //根据是否登陆刷新数据
        onMyRefresh();
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }

    @Override
    public void onMyRefresh() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            list.clear();
            submitColumnsNumber = "";
            getDate();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            // Only after a page of 20 or more; otherwise the pull just ends. The 500 ms delay
            // comes before getDate, which starts a new presenter.
            if (hasMorePages) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        getDate();
                    }
                }, 500);
            } else {

                listView_subscribe_daily_fragment.onRefreshComplete();
            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
            addFootViewForListView(false);
        }
    }

    @Override
    public void loadCommentData(String result) {
        // result is the presenter's raw reply; a null or empty one leaves everything as it was
        // except the ended pull.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result != null && !TextUtils.equals("", result)) {
            submitColumnsNumber = result;
            GetSubAndArticlesHotsBean subscribedColumns = GetSubAndArticlesHotsBean.objectFromData(result);
            // Example of this branch: a reply with no list or an empty one leaves hasMorePages
            // unchanged and just shows `list` again.
            if (subscribedColumns.getList() == null || subscribedColumns.getList().size() == 0) {

                // An empty page (or none) brings the footer back if none is attached.
                if (listView_subscribe_daily_fragment.getFooterViewsCount() <= 0) {
                    listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);
                }
                if (subscribedColumns.getList() != null) {
                    list.addAll(subscribedColumns.getList());
                }
                newsAdapterSubmitSubscribe.setdataList(list);
            } else {

                if (subscribedColumns.getList() != null) {

                    if (item_footer_subscribe != null)
                        listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);

                    // A page of 20 or more means more may follow. Example: 20 items, then a bottom
                    // pull returns 7, so hasMorePages goes true then false and `list` holds 27.
                    if (subscribedColumns.getList().size() >= 20) {
                        hasMorePages = true;
                    } else {
                        hasMorePages = false;
                    }

                    // The first non-empty page replaces the adapter's rows; later pages append
                    // only the new columns, so the adapter and `list` hold the same rows in the
                    // same order.
                    if (list.size() == 0) {
                        list.addAll(subscribedColumns.getList());
                        newsAdapterSubmitSubscribe.setdataList(list);
                    } else {
                        list.addAll(subscribedColumns.getList());
                        newsAdapterSubmitSubscribe.addDataList(subscribedColumns.getList());
                    }

                }
            }

        }

    }

    /**
     * Row holder kept in each row's tag; its constructor binds the title and icon views of the
     * inflated row.
     */
    static class ViewHoleSub {
        @Bind(com.zycx.jcrb.android.R.id.title_text_item_fragment_columns)
        TextView title_text_item_fragment_columns;
        @Bind(com.zycx.jcrb.android.R.id.image_icon_item_fragment_columns)
        ImageView image_icon_item_fragment_columns;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class NewsAdapterSubmitSubscribe extends BaseAdapter {

        /**
         * Its own list, filled by copying, so changes to the fragment's `list` reach the screen
         * only through setdataList or addDataList; the item click reads rows from here.
         */
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList;

        public NewsAdapterSubmitSubscribe() {

            GetSubAndArticlesList = new ArrayList();
        }

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            // Clear then copy replaces all rows, and each call redraws the list through
            // notifyDataSetChanged.
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (GetSubAndArticlesList.size() == 0) ? 0 : GetSubAndArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHoleSub viewHoleSub = null;
            // A new row view gets a holder stored as its tag; a recycled one reuses that holder
            // instead of finding its views again.
            if (view == null) {

                view = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_columns, viewGroup, false);
                viewHoleSub = new ViewHoleSub(view);
                view.setTag(viewHoleSub);

            } else {
                viewHoleSub = (ViewHoleSub) view.getTag();
            }

            // The icon is loaded only for a non-empty URL, as a bitmap with the transformed result
            // cached on disk and a placeholder shown until it arrives.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon_item_fragment_columns);
            }

            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {

                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            }

            return view;
        }
    }

}
