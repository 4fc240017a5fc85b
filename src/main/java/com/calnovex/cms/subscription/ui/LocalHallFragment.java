/*
 * Shows a paged list of subscribed-column articles, loaded through SubscribePresenterlml, which
 * reports back through the SubmitDateView methods here. initViewsAndEvents installs the adapter
 * and requests page 0. Pull-to-refresh and a tap on the error layout restart from page 0, and a
 * pull at the bottom asks for the next page using the last item's fileID. loadCommentData merges
 * each page into getSubAndArticlesList and into the adapter's own row list, and derives
 * hasMorePages from the page size. isPullLoad keeps the central progress bar hidden once a pull
 * has started, until onStop resets it.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.presenter.SubscribePresenterlml;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalHallFragment extends NewsListBaseFragment implements SubmitDateView,NewsListBaseFragment.ListViewOperationInterface,View.OnClickListener {

    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    private ArrayList<HashMap<String,String>> dataLists = new ArrayList<>();
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Set by loadCommentData from the page size and cleared by showError. onMyGetBootom requests
     * another page only while it is true.
     */
    private boolean hasMorePages = false;
    private SubscribePresenterlml presenterlml;
    /**
     * Becomes true once a pull refresh or bottom load starts. While it is set, showLoading and
     * loadCommentData leave the central progress bar alone, and only onStop sets it back to false.
     */
    private boolean isPullLoad = false;
    /**
     * Index of the last page requested: reset to 0 by a refresh or retry, and raised by one for
     * each deferred bottom load.
     */
    private int addNumber = 0;
    /**
     * Every item received since the last reset, in arrival order. Its emptiness tells
     * loadCommentData whether a reply is a first page, and its last element supplies the fileID
     * for the next page request.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();


    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // The spinner appears only while no pull has happened since onStop, because pull actions
        // end through the list's own refresh completion.
        if (!isPullLoad){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends any pull animation as well as hiding the spinner, so both the first load and pulls
        // are covered.
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        // With paging stopped, a later bottom pull only completes its animation until a successful
        // page sets this flag again.
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
        // Tapping the error layout calls onClick, which retries from page 0.
        layout_error.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.fragment_subscribe;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG,TAG_LOG+"-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        // Hands the list and this fragment, as its ListViewOperationInterface, to the base class;
        // onMyRefresh and onMyGetBootom are that interface's methods.
        setListView(listView_subscribe_fragment, this);

        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        // First request: page 0 with a last fileID of 0.
        getDate(0,0);

    }

    /**
     * Each call builds a new presenter for the given page index and last fileID, passed as strings
     * (page 2 becomes "2"), and starts its load.
     */
    private void getDate(int number,int lastFile) {
        presenterlml = new SubscribePresenterlml(""+number,""+lastFile,this);
        presenterlml.initLocalData();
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
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG,TAG_LOG+"-onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter from the most recent getDate call is held, so that is the one
        // detached here.
        if (presenterlml !=null){
            presenterlml.detachView();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG,TAG_LOG+"-onFirstUserVisible-");
    }




    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    static class ViewHoleSub {
        @Bind(com.zycx.jcrb.android.R.id.title_text_item_fragment)
        TextView title_text_item_fragment;
        @Bind(com.zycx.jcrb.android.R.id.relative_item_fragment_subscribe)
        RelativeLayout relative_item_fragment_subscribe;
        @Bind(com.zycx.jcrb.android.R.id.image_icon)
        ImageView image_icon;

        @Bind(com.zycx.jcrb.android.R.id.sa_img_news_image)
        ImageView sa_img_news_image;
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_title)
        TypefaceTextViewInCircle tv_news_item_title;
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_publish_time)
        TypefaceTextViewInCircle tv_news_item_publish_time;
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_publish_name)
        TypefaceTextViewInCircle tv_news_item_publish_name;

        @Bind(com.zycx.jcrb.android.R.id.layout_item_normal)
        LinearLayout layout_item_normal;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds its own row list, separate from the fragment's getSubAndArticlesList. setDate either
     * replaces or appends to it.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<GetSubAndArticlesBean.ListBean>();

        public NewsAdapterSubmitSubscribe() {

        }


        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * flag true replaces all rows and is used for a first page; false appends, for later
         * pages. The fragment's list passed with flag true is copied into this one, not shared.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> articlesList, boolean flag) {
            if (flag) {
                this.GetSubAndArticlesList.clear();
                this.GetSubAndArticlesList.addAll(articlesList);
            } else {
                this.GetSubAndArticlesList.addAll(articlesList);
            }
            notifyDataSetChanged();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder type comes from SubmitDailyFragment. It is built once per inflated row
            // and kept in the view's tag, so recycled rows skip the view lookups.
            SubmitDailyFragment.ViewHoleSub viewHoleSub;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new SubmitDailyFragment.ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (SubmitDailyFragment.ViewHoleSub) convertView.getTag();
            }

            // Each field below sets or resets its view in both branches, because convertView may
            // be a recycled row still showing another item's data.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null &&
                    !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // The icon caches both source and transformed images on disk
                // (DiskCacheStrategy.ALL).
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon);
            } else {
                // Clearing cancels any pending Glide load for this view, so a late image from an
                // earlier item does not land in the recycled row.
                Glide.clear(viewHoleSub.image_icon);
                viewHoleSub.image_icon.setImageDrawable(null);
            }

            if (GetSubAndArticlesList.get(position).getColumnName() != null &&
                    !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // The column header opens AllColumnDetailsListActivity with the column name, both
                // icon URLs and the column ID as a string. The listener captures position and
                // reads the list when clicked.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                        intent.putExtra("title", GetSubAndArticlesList.get(position).getColumnName());
                        intent.putExtra("titleIcon", GetSubAndArticlesList.get(position).getSmallIconUrl());
                        intent.putExtra("bigImgUrl", GetSubAndArticlesList.get(position).getBigIconUrl());
                        intent.putExtra("SubscribeColumnID", "" + GetSubAndArticlesList.get(position).getColumnID());
                        startActivity(intent);
                    }
                });
            } else {
                viewHoleSub.title_text_item_fragment.setText("");
                // Without a column name the header does nothing on tap; passing null removes a
                // listener left over from a recycled row.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(null);
            }

            if (GetSubAndArticlesList.get(position).getTitle() != null &&
                    !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                // An empty title hides the view instead of leaving a blank line or the previous
                // row's text.
                viewHoleSub.tv_news_item_title.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPublishTime() != null &&
                    !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);

                // The raw publish time is shown as a relative time produced by
                // DateUtils.transRelativeTime.
                String publishTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(publishTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPic1() != null &&
                    !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                // Unlike the icon, the article image caches only the transformed result
                // (DiskCacheStrategy.RESULT).
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getPic1())
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.sa_img_news_image);
            } else {
                Glide.clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageDrawable(null);
            }

            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the string map that ActivityUtils.dealItemClick receives, together
                    // with the item's column ID.
                    HashMap<String, String> thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);
                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());
                }
            });
            return convertView;
        }

        /**
         * Numeric fields become strings by concatenation, so a fileID of 42 is stored as "42".
         * String getters are stored as returned, so a null from a getter becomes a null value
         * under that key. contentUrl is always empty, discussClosed is always "0", and imgUrl
         * carries the article URL.
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            HashMap<String, String> thisMap = new HashMap<String, String>();

            thisMap.put("countPraise", "" + listBeans.get(position).getCountPraise());
            thisMap.put("countDiscuss", "" + listBeans.get(position).getCountDiscuss());
            thisMap.put("fileID", "" + listBeans.get(position).getFileID());
            thisMap.put("title", listBeans.get(position).getTitle());
            thisMap.put("abstract", listBeans.get(position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get(position).getColumnName());
            thisMap.put("imgUrl", listBeans.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", listBeans.get(position).getPic1());
            thisMap.put("version", "" + listBeans.get(position).getVersion());
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());

            return thisMap;
        }
    }

    @Override
    public void onMyRefresh() {
        // Set first, so even the offline path counts as a pull for later spinner decisions.
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Resetting the page index and emptying the fragment's list makes the reply count as a
            // first page that replaces the adapter rows. Until that reply arrives, the adapter
            // keeps showing the old rows.
            addNumber = 0;
            getSubAndArticlesList.clear();
            getDate(0,0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            // No request is made offline, so the pull animation is ended here.
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Without more pages, nothing is requested and only the pull animation ends.
            if (hasMorePages){
                // The request runs 500 ms later on this thread's looper. After a first page of 20
                // items, addNumber goes from 0 to 1 and page 1 is requested with the 20th item's
                // fileID.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh in the meantime emptied the list and asks for its first page.
                        if (getSubAndArticlesList.isEmpty()) return;
                        addNumber++;
                        getDate(addNumber,getSubAndArticlesList.get(getSubAndArticlesList.size()-1).getFileID());
                    }
                }, 500);
            }else {
                listView_subscribe_fragment.onRefreshComplete();

            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
            addFootViewForListView(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this reset, the next load once the fragment returns shows the central spinner
        // again, until a pull happens.
        isPullLoad = false;
    }

    @Override
    public void onClick(View v) {
        // Retry from page 0, as a refresh: the list and the page index start again.
        addNumber = 0;
        getSubAndArticlesList.clear();
        // isPullLoad is left unchanged, so the spinner shows for the retry only if no pull has
        // happened since onStop.
        getDate(0,0);
    }

    /**
     * Applies one page of results. A null or empty page after earlier ones leaves both lists and
     * hasMorePages unchanged; as a first page it empties the rows and ends paging.
     */
    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        layout_error.setVisibility(View.GONE);
        // The error layout is hidden and any pull animation ends, whatever the page contains.
        listView_subscribe_fragment.onRefreshComplete();
        if (!isPullLoad){
            contentInitProgressbar.setVisibility(View.GONE);
        }
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {

            // A full page of 20 items means more pages may follow
            if (submitArticles.getList().size() >= 20){
                // For example, a page of 20 items keeps paging on, while a page of 19 turns it
                // off, after which onMyGetBootom only completes the pull.
                hasMorePages = true;
            }else {
                hasMorePages = false;
            }

            // An empty fragment list marks a first page or refresh, so the adapter's rows are
            // replaced by a copy of it. Otherwise only the new page is appended, keeping both
            // lists growing in step.
            if (getSubAndArticlesList.size() == 0){
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList,true);
            }else {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(),false);
            }
        } else if (getSubAndArticlesList.size() == 0) {
            // An empty first page or refresh: no rows, and no page to load after it.
            hasMorePages = false;
            newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
        }
    }
}
