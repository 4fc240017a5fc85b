/*
 * Shows the logged-in member's subscribed columns in a pull-to-refresh list and opens a column's
 * detail screen on tap. initViewsAndEvents attaches the adapter, then calls getDate, which reads
 * the cached login and either starts a presenter for that uid or empties the list. The presenter
 * answers through the view callbacks: showLoading and hideLoading drive the spinner, and
 * loadCommentData parses the result into the shared list and hands a copy to the adapter.
 * showError shows a tappable error layout whose click calls getDate again. A pull refresh runs
 * onMyRefresh, which sets isPullLoad so that the full-screen spinner stays hidden.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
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
import java.util.List;

public class WeMediaSubscribeColumnFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {

    private boolean hasMorePages = false;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    private Account accountSubmit;
    /**
     * True from a pull refresh until onStop. While it is set, showLoading leaves the centre
     * spinner hidden, so a retry through the error layout after a pull also shows no spinner.
     */
    private boolean isPullLoad = false;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Staging list filled by loadCommentData or emptied by getDate. The adapter copies it in
     * setdataList, so clearing it here does not empty the rows on screen.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list= new ArrayList<>();

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // A pull refresh already shows the list's own header indicator, so only first and retry
        // loads get the centre spinner.
        if (!isPullLoad)
            contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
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
        // Stops both indicators and shows the error layout. Its click listener, set here, is the
        // only path into onClick.
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
        // Registered on every error, so each later tap on the layout starts a new load through
        // getDate.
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
        Loger.i(TAG_LOG, TAG_LOG+"-onUserInvisible-");
    }
    @Override
    public void onClick(View view) {
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        // initData must run before getDate, because getDate's logged-out branch calls setdataList
        // on the adapter that initData creates.
        setListView(listView_subscribe_daily_fragment, this);
        initData();
        getDate();


    }

    private void initData() {

        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);

        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    // Click positions run one ahead of row indexes: position 1 opens rows.get(0).
                    // A position with no matching entry throws into the empty catch, and nothing
                    // opens. The rows are the adapter's, which a refresh leaves on screen until
                    // its answer comes.
                    List<GetSubAndArticlesHotsBean.ListBean> rows = newsAdapterSubmitSubscribe.GetSubAndArticlesList;
                    intent.putExtra("title", rows.get(position - 1).getColumnName());
                    intent.putExtra("titleIcon", rows.get(position - 1).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", rows.get(position - 1).getBigIconUrl());
                    intent.putExtra("SubscribeColumnID", "" + rows.get(position - 1).getColumnID());

                    startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Loads only for a stored login whose parsed uid is above zero. For example, a cached account
     * with uid 0 falls to the else branch and shows an empty list, and no presenter is started.
     */
    private void getDate() {
        int uid = 0;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }
        if (account_str != null && !TextUtils.equals("", account_str) && accountSubmit != null && accountSubmit.getUid() > 0) {
            uid = accountSubmit.getUid();

            if (uid > 0) {


                if (subscribeDailyPresenterlml != null) {
                    // A presenter is built with the uid of each load, so another member's login
                    // loads his columns; the one before is detached.
                    subscribeDailyPresenterlml.detachView();
                }
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(uid + "", this);
                subscribeDailyPresenterlml.start();

            }
        } else {
            // The logged-out path never calls showLoading, so only the pull indicator needs
            // ending. The adapter is set again with an empty copy, which leaves no column rows.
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
        Loger.i(TAG_LOG, TAG_LOG+"-onResume-");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting here makes the next load after the fragment is shown again display the centre
        // spinner.
        isPullLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest presenter is detached here, because getDate detaches each earlier one
        // when it replaces it.
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }

    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG+"-onFirstUserVisible-");

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onMyRefresh() {
        isPullLoad = true;
        // With no network, no request is made and the rows already shown stay as they are.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG+"-onMyRefresh-");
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

    /**
     * Row holder kept as the row view's tag, so a recycled row reuses its looked-up views instead
     * of binding them again.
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
         * The adapter's own copy of the rows. Item clicks read this list, not the fragment's
         * staging list.
         */
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        /**
         * Copies the argument after clearing, so later changes to the caller's list stay off
         * screen until the next call. Passing this adapter's own list would clear it before the
         * copy.
         */
        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList) {
            this.GetSubAndArticlesList.clear();
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
            notifyDataSetChanged();
        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList) {
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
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
            // Item ids are simply positions, so an id matches a row only until the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHoleSub viewHoleSub = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_columns, viewGroup, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }
            // Only the first row shows the title header. INVISIBLE, unlike GONE, keeps its space,
            // so every row keeps the same height.
            if (position == 0) {
                viewHoleSub.titleNameView.setVisibility(View.VISIBLE);
            } else {
                viewHoleSub.titleNameView.setVisibility(View.INVISIBLE);
            }
            // A null or empty icon URL skips the image load entirely.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // The placeholder shows until the bitmap arrives. DiskCacheStrategy.RESULT caches
                // the decoded, resized result on disk rather than the source image.
                Glide.with(mContext).load(GetSubAndArticlesList.get(position).getSmallIconUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left).into(viewHoleSub.image_icon_item_fragment_columns);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            }
            return convertView;
        }
    }

    @Override
    public void loadCommentData(String result) {
        // Ends the pull indicator even for an empty answer, which returns early and leaves the
        // current rows.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result == null || TextUtils.equals("", result)) {
            return;
        }
        GetSubAndArticlesHotsBean subscribedColumns = GetSubAndArticlesHotsBean.objectFromData(result);
        // A response with no list leaves the rows from the previous load on screen; an empty list
        // empties them.
        if (subscribedColumns.getList() != null) {
            // a full page of 20 or more items means more pages may follow
            if (subscribedColumns.getList() != null) {
                if (subscribedColumns.getList().size() >= 20) {
                    hasMorePages = true;
                } else {
                    hasMorePages = false;
                }
                // Replaces rather than appends: 25 columns set hasMorePages and show 25 rows,
                // while 5 columns clear it and show 5.
                list.clear();
                list.addAll(subscribedColumns.getList());
                newsAdapterSubmitSubscribe.setdataList(list);
            }
        }


    }

}
