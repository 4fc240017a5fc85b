/*
 * Shows a paged list of subscription rows from a presenter, with pull-to-refresh, load-more and a
 * tappable error layout. initViewsAndEvents installs the adapter and requests page 0 through
 * getDate. Each getDate builds a new presenter from a page index and the last loaded file ID,
 * passing this fragment as the view whose callbacks below update the screen. getSubAndArticlesList
 * collects every page since the last reset. The adapter keeps its own copy, replaced on a first
 * page and appended to after that. hasMorePages gates load-more, and isPullLoad keeps the centre
 * progress bar hidden during pull-driven loads.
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
import android.widget.LinearLayout;

import butterknife.Bind;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*
*微通道
* */
public class MicroChannelHallFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList();
    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private SubscribePresenterlml presenterlml;
    /**
     * True only after a non-empty page of 20 or more rows; onMyGetBootom requests nothing while it
     * is false.
     */
    private boolean hasMorePages = false;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Set by both pull actions and cleared in onStop; while true, showLoading and loadCommentData
     * leave the centre progress bar alone.
     */
    private boolean isPullLoad = false;
    /**
     * Page index sent to getDate. It is reset to 0 by refresh and retry and raised before each
     * load-more, so two load-mores after the first page request pages 1 and 2.
     */
    private int addNumber = 0;
    /**
     * Every row loaded since the last reset. Its last element's file ID anchors the next page, and
     * its emptiness marks the next result as a first page.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // A pull-driven load relies on the list's own indicator, so the full-screen bar stays
        // hidden.
        if (!isPullLoad) contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Ends the list's pull indicator, whether a refresh or a load-more started it.
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        // Only reveals the error layout; no retry listener is attached here, unlike in showError.
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing hasMorePages stops load-more until a page succeeds. Tapping the error layout retries
     * from the first page via onClick.
     */
    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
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
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    protected void initViewsAndEvents() {
        // Passes this fragment as the ListViewOperationInterface, whose onMyRefresh and
        // onMyGetBootom are implemented below.
        setListView(listView_subscribe_fragment, this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        // The first load is page 0 with last file ID 0, the same request that refresh and retry
        // send.
        getDate(0,0);
    }


    /**
     * Both numbers reach the presenter as decimal strings; page 2 after file 5310 becomes "2" and
     * "5310". Only the newest presenter is kept, and onDestroy detaches that one.
     */
    private void getDate(int number,int lastFile) {
            presenterlml = new SubscribePresenterlml(""+number,""+lastFile,this);
            presenterlml.initMicroData();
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
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any request was made.
        if (presenterlml != null)
            presenterlml.detachView();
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
        // Set before the network check, so even an offline refresh counts as pull-driven until
        // onStop.
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Resetting the index and emptying the list makes loadCommentData treat the reply as a
            // first page, replacing the adapter's rows.
            addNumber = 0;
            getSubAndArticlesList.clear();
            getDate(0,0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            // Offline, the existing rows stay and only the indicator closes.
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoad=true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (hasMorePages) {
                // A Handler built without arguments posts to the calling thread's looper; the
                // request runs 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A refresh in the meantime emptied the list and asks for its first page.
                        if (getSubAndArticlesList.isEmpty()) return;
                        addNumber++;
                        // After rows 0 to 19 have loaded, this requests page 1 with row 19's file
                        // ID.
                        getDate(addNumber,getSubAndArticlesList.get(getSubAndArticlesList.size()-1).getFileID());
                    }
                }, 500);
            } else {
                // No more pages, so there is nothing to request; just close the indicator.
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
        // After the fragment stops, the next load counts as an initial one and shows the centre
        // progress bar again.
        isPullLoad=false;
    }

    @Override
    public void onClick(View v) {
        // Retry from page 0, as a refresh: the list and the page index start again.
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0,0);
    }

    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        // Hides the centre bar that showLoading showed for a non-pull load.
        if (!isPullLoad) contentInitProgressbar.setVisibility(View.GONE);
        // A null or empty page after earlier ones leaves the list, the adapter and hasMorePages
        // unchanged; as a first page it empties the rows and ends paging.
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
            // A page of 20 or more rows means another page may exist: 20 rows sets true, 13 sets
            // false.
            if (submitArticles.getList().size() >= 20) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }

            // An empty list means a first page, so the adapter is cleared. Otherwise the adapter
            // appends the new page only.
            if (getSubAndArticlesList.size() == 0) {
                getSubAndArticlesList.addAll(submitArticles.getList());
                // The adapter copies the whole accumulated list into its own list.
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
            } else {
                getSubAndArticlesList.addAll(submitArticles.getList());
                // Only the new page is passed, since the adapter already holds the earlier ones;
                // passing the whole list would show them twice.
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(), false);
            }
        } else if (getSubAndArticlesList.size() == 0) {
            // An empty first page or refresh: no rows, and no page to load after it.
            hasMorePages = false;
            newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
        }

    }

    /**
     * Holds its own row list, separate from the fragment's, and setDate is its only way to change
     * it. Rows reuse SubmitDailyFragment's view holder.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<>();
        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * isClean true replaces the rows and false appends them, so 20 rows plus a 20-row page
         * gives 40. Both cases then refresh the list.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> list, boolean isClean) {
            if (isClean) {
                GetSubAndArticlesList.clear();
                GetSubAndArticlesList.addAll(list);
            } else {
                GetSubAndArticlesList.addAll(list);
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
            SubmitDailyFragment.ViewHoleSub holder = null;
            // Inflates a row and stores its holder in the tag only when no recycled view is
            // offered; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_subscribe, parent, false);
                holder = new SubmitDailyFragment.ViewHoleSub(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SubmitDailyFragment.ViewHoleSub) convertView.getTag();
            }

            // With no icon URL, any pending Glide load is cancelled and the image is emptied, so a
            // recycled row does not show the previous row's icon.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext).load(GetSubAndArticlesList.get(position).getSmallIconUrl()).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left).into(holder.image_icon);
            } else {
                Glide.clear(holder.image_icon);
                holder.image_icon.setImageDrawable(null);
            }

            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                holder.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // Tapping the row header opens the column's detail list with its name, both icon
                // URLs and its column ID as a string.
                holder.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                        intent.putExtra("title", GetSubAndArticlesList.get(position).getColumnName());
                        intent.putExtra("titleIcon", GetSubAndArticlesList.get(position).getSmallIconUrl());
                        intent.putExtra("bigImgUrl", GetSubAndArticlesList.get(position).getBigIconUrl());
                        intent.putExtra("SubscribeColumnID", GetSubAndArticlesList.get(position).getColumnID() + "");
                        startActivity(intent);
                    }
                });

            } else {
                holder.title_text_item_fragment.setText("");
                // Removes the listener so a recycled row without a column name cannot open the
                // previous row's column.
                holder.relative_item_fragment_subscribe.setOnClickListener(null);
            }

            if (GetSubAndArticlesList.get(position).getTitle() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                holder.tv_news_item_title.setVisibility(View.VISIBLE);
                holder.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                holder.tv_news_item_title.setVisibility(View.GONE);
            }

            if (GetSubAndArticlesList.get(position).getPublishTime() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                holder.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                String relativeTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                holder.tv_news_item_publish_time.setText(relativeTime);
            } else {
                holder.tv_news_item_publish_time.setVisibility(View.GONE);
            }

            // Same loading and clearing rule as the icon above, applied to the article picture.
            if (GetSubAndArticlesList.get(position).getPic1() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                Glide.with(mContext).load(GetSubAndArticlesList.get(position).getPic1()).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left).into(holder.sa_img_news_image);
            } else {
                Glide.clear(holder.sa_img_news_image);
                holder.sa_img_news_image.setImageDrawable(null);
            }
            // Tapping the article area hands a string map of the row and its column ID to
            // ActivityUtils.dealItemClick.
            holder.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);

                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());
                }
            });
            return convertView;
        }

        /**
         * Turns one row into the string map that dealItemClick receives. Numeric values are
         * concatenated with an empty string, contentUrl and discussClosed are fixed for every row,
         * and the video URL is stored under the key shown.
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            HashMap<String, String> thisMap = new HashMap<String, String>();
            thisMap.put("countPraise", listBeans.get(position).getCountPraise() + "");
            thisMap.put("countDiscuss", listBeans.get(position).getCountDiscuss() + "");
            thisMap.put("fileID", listBeans.get(position).getFileID() + "");
            thisMap.put("title", listBeans.get(position).getTitle());
            thisMap.put("abstract", listBeans.get(position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get(position).getColumnName());
            thisMap.put("imgUrl", listBeans.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", listBeans.get(position).getPic1());
            thisMap.put("version", listBeans.get(position).getVersion() + "");
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());
            return thisMap;
        }
    }


}
