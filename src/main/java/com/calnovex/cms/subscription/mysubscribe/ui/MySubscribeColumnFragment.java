/*
 * Shows the logged-in member's subscribed columns in a refreshable list and opens a column's
 * detail screen when a row is tapped. getDate reads the "login" cache entry and, for a uid above
 * zero, builds and starts a SubscribeDailyPresenterlml for that uid. The result string comes back
 * through loadCommentData, which replaces the rows in list and pushes them into
 * NewsAdapterSubmitSubscribe. showLoading, hideLoading and showError drive the spinner, the
 * refresh state and the error layout. Without a valid login the rows are emptied instead. A
 * refresh through onMyRefresh, a sticky login event and a tap on the error layout all lead back to
 * getDate.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
 * Acts as the view for the subscription presenter and as the base fragment's list hooks; it is
 * also its own click listener, which is set only on the error layout for retrying.
 */
public class MySubscribeColumnFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment
        .ListViewOperationInterface, View.OnClickListener {

    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    /**
     * True when the last result held 20 or more rows; showError clears it.
     */
    private boolean hasMorePages = false;
    /**
     * True for loads started by onMyRefresh, which makes showLoading leave the full-screen spinner
     * hidden; onStop resets it, so the first load after coming back shows the spinner again.
     */
    private boolean isPullLoad = false;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Working copy of the rows; the adapter copies from it in setdataList, so changes here reach
     * the screen only through another setdataList call.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();
    /**
     * Account last parsed from the cached login; getDate keeps the earlier value when the cache
     * entry is missing or blank.
     */
    private Account accountSubmit;


    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isPullLoad) contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        // Ends both indicators: the list's refresh state and the full-screen spinner.
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // On an error the message is toasted and both indicators stop. The error layout is then
        // shown with this fragment as its click listener, so a tap on it calls getDate again
        // through onClick.
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.fragment_subscribe_daily;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWindows() {
        //根据版本修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // Clear translucent status and navigation bars
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(com.zycx.jcrb.android.R.color.theme_color));
        }
    }


    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    public void onClick(View v) {
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {

        // Registers this fragment as the list's operation hooks, such as onMyRefresh, with the
        // base class before the adapter and the first load are set up.
        setListView(listView_subscribe_daily_fragment, this);
        initData();
        // The sticky subscription below delivers any earlier login event right here, so
        // onMyRefresh, which needs the adapter made above, may run before getDate on the next line.
        EventBus.getDefault().register(this);
        getDate();


    }


    private void initData() {

        // The adapter is built once here and kept; later loads only replace its rows.
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);


        // Any exception while building the intent is caught and dropped, so a tap at position 0
        // (index -1 after the header shift) or past the last row does nothing.
        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    // The click position counts the list's header row, so data index = position -
                    // 1. For example, a tap at position 1 opens row 0. The rows are the adapter's,
                    // which a refresh leaves on screen until its answer comes.
                    List<GetSubAndArticlesHotsBean.ListBean> rows = newsAdapterSubmitSubscribe.GetSubAndArticlesList;
                    intent.putExtra("title", rows.get(position - 1).getColumnName());
                    intent.putExtra("titleIcon", rows.get(position - 1).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", rows.get(position - 1).getBigIconUrl());
                    // The column id is sent as a String, so the receiving screen has to read it
                    // with getStringExtra.
                    intent.putExtra("SubscribeColumnID", "" + rows.get(position - 1).getColumnID());
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });


    }


    private void getDate() {
        // The cached login string is parsed into an Account only when it is non-blank after
        // trimming.
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }

        // A load needs a non-empty cached string, a parsed account and a uid above zero; for
        // example, a uid of 0 falls to the else branch and empties the list.
        if (account_str != null && !TextUtils.equals("", account_str) && accountSubmit != null && accountSubmit.getUid
                () > 0) {
            int uid = accountSubmit.getUid();
            if (uid > 0) {

                if (subscribeDailyPresenterlml != null) {
                    // A presenter is built with the uid of each load, so another member's login
                    // loads his columns; the one before is detached.
                    subscribeDailyPresenterlml.detachView();
                }
                // The uid goes in as a decimal string, so uid 42 becomes "42".
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml("" + uid, MySubscribeColumnFragment
                        .this);
                subscribeDailyPresenterlml.start();

            }
        } else {



            // Without a login the rows are cleared and the refresh state ends. The adapter is set
            // on the list again and given the empty list, so getCount drops to 0.
            list.clear();
            listView_subscribe_daily_fragment.onRefreshComplete();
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
        isPullLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The EventBus registration made in initViewsAndEvents ends here, so login events no
        // longer reach the destroyed fragment.
        EventBus.getDefault().unregister(this);

        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }


    }

    /**
     * Sticky, so the last posted login event is delivered at registration as well as whenever a
     * new one is posted, on the main thread; each leads to a full refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent event) {

        onMyRefresh();


    }


    @Override
    protected void onFirstUserVisible() {

        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");


    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void onMyRefresh() {
        // isPullLoad is set before the network check, so it stays true even when no network is
        // found and no load starts. Without a network only a toast appears and the refresh
        // indicator stops, leaving the rows as they were.
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            list.clear();
            getDate();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();

        }

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void loadCommentData(String result) {
        listView_subscribe_daily_fragment.onRefreshComplete();
        // A null or empty result changes nothing beyond the refresh state already ended above.
        if (result != null && !TextUtils.equals("", result)) {
            GetSubAndArticlesHotsBean subscribedColumns = GetSubAndArticlesHotsBean.objectFromData(result);
            // A null result list leaves the current rows untouched; an empty one empties them.
            if (subscribedColumns.getList() != null) {
                if (subscribedColumns.getList() != null) {
                    // 20 or more items sets hasMorePages; 19 or fewer clears it.
                    if (subscribedColumns.getList().size() >= 20) {
                        hasMorePages = true;
                    } else {
                        hasMorePages = false;

                    }

                    // The rows are replaced, not appended: list is cleared before the new items go
                    // in, and setdataList then copies them into the adapter.
                    list.clear();
                    list.addAll(subscribedColumns.getList());
                    newsAdapterSubmitSubscribe.setdataList(list);

                }

            }
        }

    }

    /**
     * Holds one item view's three child views, bound in the constructor, and is stored as the
     * view's tag so getView looks them up once per inflated view.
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

    private class NewsAdapterSubmitSubscribe extends BaseAdapter {

        /**
         * The rows the list shows; setdataList and addDataList change it, and the item-click
         * handler reads it directly.
         */
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        /**
         * Copies the given rows instead of keeping the caller's list, so later changes to that
         * list reach the adapter only when this is called again.
         */
        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> dataList) {
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(dataList);
            notifyDataSetChanged();

        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> addlist) {

            GetSubAndArticlesList.addAll(addlist);
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {


            return  GetSubAndArticlesList.size() == 0 ? 0 :  GetSubAndArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a slot, not a column, and changes
            // when the rows change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleSub viewHole = null;
            // A new item view is inflated only when no recycled one is passed in; its holder is
            // stored in the tag, and recycled views hand it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout
                        .my_item_fragment_column, parent, false);
                viewHole = new ViewHoleSub(convertView);
                convertView.setTag(viewHole);
            } else {
                viewHole = (ViewHoleSub) convertView.getTag();
            }

            // Only the first row shows titleNameView; the others use INVISIBLE rather than GONE,
            // so the view keeps its space in each row's layout.
            if (position == 0) {
                viewHole.titleNameView.setVisibility(View.VISIBLE);
            } else {
                viewHole.titleNameView.setVisibility(View.INVISIBLE);

            }

            // The icon loads only for a non-empty URL; Glide decodes it as a bitmap, keeps the
            // transformed result in its disk cache and shows the placeholder drawable until it
            // arrives.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("",
                    GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext).load(GetSubAndArticlesList.get(position).getSmallIconUrl()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(com.zycx.jcrb.android.R.drawable
                        .new_list_nomal_item_image_left).into(viewHole.image_icon_item_fragment_columns);
            }
            // The title text is set only when the column name is non-empty.
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("",
                    GetSubAndArticlesList.get(position).getColumnName())) {
                viewHole.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName
                        ());
            }


            return convertView;
        }
    }

}
