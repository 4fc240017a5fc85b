/*
 * Shows the signed-in user's subscribed columns as a pull-to-refresh list and opens a column's
 * detail screen when a row is tapped. getDate reads the login state from the "login" shared
 * preferences and, for a positive user id, starts a SubscribeDailyPresenterlml with this activity
 * as its view. The presenter answers through showLoading, hideLoading, showError and
 * loadCommentData. The rows pass from the list field into the adapter, which keeps its own copy. A
 * sticky login event, a pull, a tap on the error panel and each resume all reload through getDate.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:已提交订阅的頁面   （我的订阅的界面）
 */
public class SubmitSubscribePagerActivity extends BaseActivity implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {


    /**
     * Registers for the login event and wires the pull-to-refresh; the other views are set up in
     * initData, which runs again on every resume.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        listView_subscribe_daily_fragment.setOnRefreshListener(this::onMyRefresh);
    }

    /**
     * SubmitSubscribePagerActivity$$ViewBinder.bind fills the five views below and its unbind
     * clears them. initView and initData use them, so they must be bound before those run.
     */
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Replaced on each getDate call that has a positive user id, and null until the first such
     * call, hence the null check in onDestroy.
     */
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;

    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Set to true when the last answer held 20 or more rows; showError sets it back to false.
     */
    private boolean hasMorePages = false;
    private boolean isPullLoad = false;
    private Account accountSubmit;

    /**
     * onResume calls this on every resume, so the title, back button, item listener and a fresh
     * adapter are set again each time. The getDate call at its end is followed by the one in
     * onResume, which builds a second presenter and detaches the first.
     */
    @Override
    protected void initData() {
        tvHomeTitle.setText(getString(com.zycx.jcrb.android.R.string.navigation_left_subscribe));
        //我的订阅
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The new adapter starts with no rows, so the list is empty until setdataList gives it
        // some.
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);

        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted down by one before indexing the rows, the adapter's,
                // which a refresh leaves on screen until its answer comes. Any exception here,
                // including an index outside the rows, is caught, and the tap then does nothing.
                try {
                    Intent intent = new Intent(SubmitSubscribePagerActivity.this, AllColumnDetailsListActivity.class);
                    List<GetSubAndArticlesHotsBean.ListBean> rows = newsAdapterSubmitSubscribe.GetSubAndArticlesList;
                    intent.putExtra("title", rows.get(position - 1).getColumnName()); //标题
                    intent.putExtra("titleIcon", rows.get(position - 1).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", rows.get(position - 1).getBigIconUrl()); // 大图
                    intent.putExtra("SubscribeColumnID", rows.get(position - 1).getColumnID() + ""); // 栏目ID
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        getDate();
    }

    /**
     * The activity's working copy of the rows. setdataList copies it into the adapter, so clearing
     * it, as onMyRefresh does, leaves the screen unchanged until the next setdataList.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.activity_submit_subscribe;
    }

    /**
     * Unregisters from the event bus and detaches the presenter most recently created by getDate
     * (getDate detached the ones before it).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
    }

    /**
     * Sticky and on the main thread: a login event posted before initView registers is delivered
     * as soon as registration happens. Each event runs onMyRefresh for the account now stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent myRedLoginInfo) {
        onMyRefresh();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "我的订阅";
    }

    /**
     * This listener is set only on layout_error, by showError, so tapping the error panel retries
     * the load.
     */
    @Override
    public void onClick(View v) {
        getDate();
    }

    /**
     * Three outcomes. Logged in with a userUid above zero starts a new presenter. Logged in with
     * no stored userUid (read as -1) or zero starts nothing and does not end a running refresh.
     * Logged out empties the rows and ends the refresh.
     */
    private void getDate() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false); //从本地获取登录信息
        if (isLogin) {
            Log.i("start", "start");
            int userUid = sp.getInt("userUid", -1);  //根据USERUID查询数据
            if (userUid > 0) {
                // A new presenter is built on every call; the one before is detached, so only the
                // latest reaches the screen, and onDestroy detaches that one.
                if (subscribeDailyPresenterlml != null) {
                    subscribeDailyPresenterlml.detachView();
                }
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(userUid + "", this);
                subscribeDailyPresenterlml.start();
                Log.i("start", "start");
            }
        } else {
            list.clear();
            listView_subscribe_daily_fragment.onRefreshComplete();
            // The same adapter is set again before setdataList empties it, so no rows show after
            // logout.
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);

            newsAdapterSubmitSubscribe.setdataList(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
        initData();
        getDate();
    }

    /**
     * Hides the error panel at the start of each load, so a retry from that panel removes it.
     */
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // isPullLoad is set by onMyRefresh and never cleared, so after the first pull-to-refresh
        // the spinner stays hidden on later loads.
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Rows already in the adapter stay. The error panel becomes visible and clickable, and a tap
     * goes to onClick and from there to getDate.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        hasMorePages = false;

        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);
    }

    /**
     * Left empty, so an exception reported this way changes nothing on screen.
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * A null result, empty text or no list ends the refresh but keeps the rows already shown; an
     * empty list empties them.
     */
    @Override
    public void loadCommentData(String result) {
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result == null || TextUtils.equals("", result)) {
            return;
        }
        GetSubAndArticlesHotsBean subscribedColumns = GetSubAndArticlesHotsBean.objectFromData(result);
        if (subscribedColumns.getList() == null) {
            return;
        }
        // For example, 20 rows set hasMorePages to true and 19 rows set it to false.
        if (subscribedColumns.getList().size() >= 20) {        //  如果刚好20条,或者以上，则认为有下一页
            hasMorePages = true;
        } else {
            hasMorePages = false;
        }
        // Each answer replaces the rows rather than extending them.
        list.clear();
        list.addAll(subscribedColumns.getList());
        newsAdapterSubmitSubscribe.setdataList(list);

    }

    /**
     * Marks the load as a pull, which keeps the spinner hidden in showLoading. With a network, it
     * clears the working rows and reloads. Without one, it shows a toast and ends the refresh, and
     * the rows stay on screen.
     */
    @Override
    public void onMyRefresh() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(this.mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            list.clear();
            getDate();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }

    }

    /**
     * Left empty: reaching the bottom loads nothing more.
     */
    @Override
    public void onMyGetBootom() {

    }

    /**
     * Holds its own row list, separate from the activity's list field. setdataList clears and
     * refills it, addDataList appends to it, and both call notifyDataSetChanged to redraw.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {

        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesNewsList) {
            this.GetSubAndArticlesList.clear();
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesNewsList);
            notifyDataSetChanged();
        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesNewsList) {
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesNewsList);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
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

        /**
         * Inflates a row only when there is no view to reuse, and stores its holder as the view's
         * tag. A reused view's tag is cast back to MySubscribeColumnFragment.ViewHoleSub, so each
         * view passed in must have been made here.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MySubscribeColumnFragment.ViewHoleSub viewHoleSub;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.my_item_fragment_column, parent, false);
                viewHoleSub = new MySubscribeColumnFragment.ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (MySubscribeColumnFragment.ViewHoleSub) convertView.getTag();
            }

            // 标题
            if (position == 0) {
                viewHoleSub.titleNameView.setVisibility(View.VISIBLE);
            } else {
                viewHoleSub.titleNameView.setVisibility(View.INVISIBLE);
            }


            //图片
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // Glide loads the icon as a bitmap, shows the placeholder until it arrives and
                // caches the transformed result on disk.
                Glide.with(mContext).load(GetSubAndArticlesList.get(position).getSmallIconUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left).into(viewHoleSub.image_icon_item_fragment_columns);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            }
            return convertView;
        }


    }

    /**
     * Row holder whose three fields ButterKnife fills from the row view in the constructor,
     * through SubmitSubscribePagerActivity$ViewHoleSub$$ViewBinder.
     */
    static class ViewHoleSub {
        @Bind(com.zycx.jcrb.android.R.id.title_text_item_fragment_columns)
        TextView title_text_item_fragment_columns;
        @Bind(com.zycx.jcrb.android.R.id.image_icon_item_fragment_columns)
        ImageView image_icon_item_fragment_columns;
        @Bind(com.zycx.jcrb.android.R.id.titleNameView)
        TextView titleNameView;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
