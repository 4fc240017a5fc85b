/*
 * Shows the logged-in user's subscribed columns in a pull-to-refresh list with an add-subscription
 * header and an empty-state footer, and opens a column's detail screen on tap. Each resume
 * rebuilds the list and adapter in initData, then getDate reads the saved login and starts a
 * presenter that reports back through showLoading, hideLoading, showError and loadCommentData.
 * loadCommentData keeps the raw JSON for the column picker and appends the parsed columns both to
 * list and to the adapter's own copy, which must stay in step because taps index into list.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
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

public class SubmitSubscribeFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {

    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;


    /**
     * Footer inflated once; loadCommentData adds it when a response has no columns, and
     * hideLoading, showError and a non-empty response remove it.
     */
    private View item_footer_subscribe;

    /**
     * True only after a response with 20 or more columns; onMyGetBootom reloads only while it is
     * true, and showError resets it.
     */
    private boolean hasMorePages = false;

    /**
     * Set by both pull gestures so showLoading skips the centered spinner; only onStop clears it,
     * so the next load after returning shows the spinner again.
     */
    private boolean isPullLoad = false;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Columns in display order; item taps read this list, so it must hold the same items, in the
     * same order, as the adapter's copy.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    private RelativeLayout add_header_fragment_subscribe;
    /**
     * Raw JSON of the last non-empty response, handed to SubmitSubscribeColumnsActivity; a pull
     * refresh resets it to empty.
     */
    private String submitColumnsNumber = "";

    private Account accountSubmit;
    private int type = 1;

    public SubmitSubscribeFragment() {

    }


    @Override
    public void showLoading() {
        // Hiding the error layout first means a retry started from it does not leave it over the
        // list.
        layout_error.setVisibility(View.GONE);
        if (!isPullLoad)
            contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Ends the list's refresh state as well as the spinner, so a pull gesture and a first load
        // both finish here.
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
        if (item_footer_subscribe != null) {
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
        }
    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {
        // Shows the message, clears every loading state, stops further bottom loads and shows the
        // error layout as a tap-to-retry target.
        ToastUtils.showLong(mContext, errorMsg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (item_footer_subscribe != null) {
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
        }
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
    public void onClick(View v) {
        // Only the error layout registers this fragment as its click listener, so this runs only
        // as a retry from that layout.
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        // onDestroy is the only place that unregisters, and EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        setListView(listView_subscribe_daily_fragment, this);
        // 添加header
        View viewHeader = activity.getLayoutInflater().inflate(com.zycx.jcrb.android.R.layout.item_headerfragment_subscribe, null);
        // The clickable part of the header is this inner RelativeLayout; initData attaches its
        // listener, so it needs this method to have run first.
        add_header_fragment_subscribe = (RelativeLayout) viewHeader.findViewById(com.zycx.jcrb.android.R.id.tv_item_header_fragment_subscribe);

        item_footer_subscribe = activity.getLayoutInflater().inflate(com.zycx.jcrb.android.R.layout.item_footer_subscribe, null);

        // The header added here sits ahead of the first column row, which is part of why taps
        // subtract 2 from the position.
        listView_subscribe_daily_fragment.addHeaderView(viewHeader);
        listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);


    }

    /**
     * Runs on every resume: a new list and adapter replace the old ones, so each resume starts
     * empty and the following getDate refills it.
     */
    private void initData() {
        list = new ArrayList<GetSubAndArticlesHotsBean.ListBean>();
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);


        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    // Positions count the header rows, so position 2 maps to list index 0; a tap
                    // on a header or the footer gives an index outside list, and the catch ignores
                    // it.
                    intent.putExtra("title", list.get(position - 2).getColumnName());
                    intent.putExtra("flag", "1");
                    intent.putExtra("titleIcon", list.get(position - 2).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", list.get(position - 2).getBigIconUrl());
                    intent.putExtra("SubscribeColumnID", list.get(position - 2).getColumnID() + "");
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

        add_header_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in: opens the column picker with the last raw response; otherwise it
                // shows a toast and opens the login screen.
                if (getAccount() != null) {
                    Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                    intent.putExtra("submitColumnsNumberJianWu", submitColumnsNumber);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Reads the cached account, then the "login" preferences; only when isLogin is true and
     * userUid is above 0 does it start a request.
     */
    private void getDate() {
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }
        SharedPreferences sp = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);//第一个为文件名，第二个为打开方式
        if (sp.getBoolean("isLogin", false)) {
            Log.i("start", "start");
            int userUid = sp.getInt("userUid", -1);
            if (userUid > 0) {
                // Each call builds a fresh presenter with the uid as a string and this fragment as
                // its view; its results arrive through the SubscribeDailyView methods.
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(userUid + "", this);
                subscribeDailyPresenterlml.start();
                Log.i("start", "start");

            }
        } else {
            // When not logged in and ReaderApplication.READINDEX equals 2000, the list is redrawn
            // from list and the column picker opens directly; in every other logged-out case
            // nothing loads.
            if (ReaderApplication.READINDEX == 2000) {
                listView_subscribe_daily_fragment.onRefreshComplete();
                listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
                newsAdapterSubmitSubscribe.setdataList(list);

                Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                intent.putExtra("submitColumnsNumberJianWu", submitColumnsNumber);
                getActivity().startActivity(intent);
            }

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
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
        // initData must come first because getDate and the presenter callbacks use the adapter and
        // list it creates.
        initData();
        getDate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isPullLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViewsAndEvents, and detaching the presenter stops
        // callbacks into views that are gone.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
    }

    /**
     * Sticky, so a login event posted before register is still delivered once initViewsAndEvents
     * registers. It refreshes a list on screen only: behind the login screen the resume that
     * follows reloads it, and a second load at once would append its columns again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent event) {
        if (isResumed()) onMyRefresh();
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Clearing list before reloading makes loadCommentData take its list.size() == 0 branch, so
     * setdataList replaces the adapter's rows instead of appending to them.
     */
    @Override
    public void onMyRefresh() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (list != null) {
                Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
                list.clear();
                submitColumnsNumber = "";
            }
            getDate();
        } else {
            // Offline, only the refresh state ends; list and submitColumnsNumber stay as they
            // were.
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // 判断是否还有数据
            if (hasMorePages) {
                // The delayed reload sends the same uid as the first load, and loadCommentData
                // appends its result because list is no longer empty.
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
        // A null or empty result only ends the refresh state; list, adapter and
        // submitColumnsNumber stay as they were.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result == null || TextUtils.equals("", result)) {

        } else {
            submitColumnsNumber = result;
            GetSubAndArticlesHotsBean subscribedColumns = GetSubAndArticlesHotsBean.objectFromData(result);
            if (subscribedColumns.getList() == null || subscribedColumns.getList().size() == 0) {
                // The footer is added only when the list has no footer at all, so repeated empty
                // responses do not stack it.
                if (listView_subscribe_daily_fragment.getFooterViewsCount() <= 0)
                    listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);

                // A null column list adds nothing, and the adapter is still reset to match list.
                if (subscribedColumns.getList() != null) list.addAll(subscribedColumns.getList());
                newsAdapterSubmitSubscribe.setdataList(list);
            } else {
                if (subscribedColumns.getList() != null) {
                    if (item_footer_subscribe != null) {
                        listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
                    }
                    // Example: 20 items sets hasMorePages to true and bottom pulls reload again; 19
                    // items sets it to false and a bottom pull only ends the refresh.
                    if (subscribedColumns.getList().size() >= 20) {
                        hasMorePages = true;
                    } else {
                        hasMorePages = false;
                    }

                    // The first batch replaces the adapter's rows; later batches go to both list
                    // and the adapter so the two stay in the same order.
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
     * Keeps its own copy of the columns: setdataList replaces it and addDataList appends to it,
     * and both notify the list to redraw.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<GetSubAndArticlesHotsBean.ListBean>();

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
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
            // Both branches return the size, so an empty copy gives 0 rows.
            return GetSubAndArticlesList.size() == 0 ? 0 : GetSubAndArticlesList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleSub viewHoleSub;
            // A new row is inflated only when none is recycled; the holder stored as the tag saves
            // repeating the view lookups.
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_columns, parent, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }
            // An empty icon URL or column name skips that view, so a recycled row keeps what it
            // last showed there.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() == null || TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {

            } else {
                // Loads the icon as a bitmap, caching the resized result on disk and showing the
                // placeholder until it arrives.
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon_item_fragment_columns);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() == null || TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {

            } else {
                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            }
            return convertView;
        }
    }

    /**
     * Static, so a holder keeps no reference to the fragment; the constructor binds both views
     * through the generated binder.
     */
    static class ViewHoleSub {
        @Bind(com.zycx.jcrb.android.R.id.image_icon_item_fragment_columns)
        ImageView image_icon_item_fragment_columns;
        @Bind(com.zycx.jcrb.android.R.id.title_text_item_fragment_columns)
        TextView title_text_item_fragment_columns;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
