/*
 * Shows a paged list of subscription articles. initViewsAndEvents attaches the adapter and asks
 * for page 0. Each request creates a new SubscribePresenterlml that is given this fragment as its
 * SubmitDateView, and the callbacks (showLoading, loadCommentData, showError and the rest) update
 * the screen. A refresh and a retry from the error layout reset the page index and the fragment's
 * row list, while reaching the bottom asks for the next page, keyed by the fileID of the last row
 * held. The fragment keeps its own list of all rows and the adapter keeps a separate copy, so
 * loadCommentData must keep both in step; the flags isPullLoad and hasMorePages decide which
 * indicator shows and whether load-more may run.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

public class SubmitDailyFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * True only after the latest non-empty page held 20 or more rows. onMyGetBootom requests
     * another page only while it is true.
     */
    private boolean hasMorePages = false;
    /**
     * Set by either pull gesture and cleared only in onStop. While it is true, showLoading and
     * loadCommentData leave the center progress indicator alone.
     */
    private boolean isPullLoad = false;
    private SubscribePresenterlml presenterlml;
    /**
     * Index of the page last requested. It is reset to 0 together with the row list and
     * incremented just before each load-more request.
     */
    private int addNumber = 0;
    /**
     * Every row loaded since the last reset, in order. Its last element supplies the fileID for
     * the next page, and when it is empty, loadCommentData treats an arriving page as the first.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList=new ArrayList<>();

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // The center indicator appears only while isPullLoad is false, that is, before any pull
        // gesture since the last onStop.
        if (!isPullLoad)
            contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showNetError() {
        // Unlike showError, this neither stops the indicators nor sets the retry click listener.
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing hasMorePages stops load-more until a page arrives successfully. The click listener
     * turns the error layout into a retry.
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
        // Passes this fragment as the list's ListViewOperationInterface; this class implements
        // that interface's onMyRefresh and onMyGetBootom.
        setListView(listView_subscribe_fragment, this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        // The first load uses the same arguments as a refresh or a retry: page 0 and a lastFile of
        // 0.
        getDate(0,0);

    }

    /**
     * Each request replaces presenterlml with a new presenter, passing both numbers as strings.
     * For example, getDate(2, 5731) passes "2" and "5731".
     */
    private void getDate(int number, int lastFile) {
        presenterlml = new SubscribePresenterlml(number + "", lastFile + "",this);
        presenterlml.start();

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
        // Only the presenter from the latest getDate call is held, so only that one is detached.
        // The null check covers a fragment destroyed before any request was made.
        if (presenterlml!=null){
            presenterlml.detachView();
        }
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
        // The flag is set before the network check, so even a refresh that fails here keeps the
        // center indicator hidden afterwards.
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Emptying the fragment's list makes the next page arrive as the first, so
            // loadCommentData replaces the adapter's rows instead of appending. The old rows stay
            // on screen until that page arrives.
            addNumber = 0;
            getSubAndArticlesList.clear();
            getDate(0,0);
        } else {
            // Nothing is requested without a network, so no callback will stop the refresh
            // indicator; it is stopped here instead.
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (hasMorePages) {
                // Load-more waits 500 ms before requesting. With pages 0 to 2 loaded, addNumber
                // goes from 2 to 3 and the request carries the fileID of the last row then in the
                // list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh in the meantime emptied the list and asks for its first page.
                        if (getSubAndArticlesList.isEmpty()) return;
                        addNumber++;
                        getDate(addNumber,getSubAndArticlesList.get(getSubAndArticlesList.size()-1).getFileID());
                    }
                }, 500);
            } else {
                // With no further pages, the bottom pull ends at once without a request.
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
        // Clearing the flag on stop lets the center indicator show again for a load after the
        // fragment returns.
        isPullLoad = false;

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
        // The error layout is hidden as soon as any page arrives, even an empty one.
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.GONE);
        }

        // A null or empty page after earlier ones changes nothing; as a first page it empties the
        // rows and ends paging.
        if (submitArticles.getList()!=null&&submitArticles.getList().size() > 0) {
            // A full page is taken to mean more may follow. For example, 20 rows set hasMorePages
            // and allow load-more, while 19 rows clear it.
            if (submitArticles.getList().size() >= 20) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
            if (getSubAndArticlesList.size() == 0) {
                // setDate copies these rows into the adapter's own list. Later addAll calls on
                // getSubAndArticlesList therefore reach the adapter only through the append in the
                // branch below.
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList,true);
            } else {
                getSubAndArticlesList.addAll(submitArticles.getList());
                // the adapter already holds the earlier pages, so only the new page is appended
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(),false);
            }
        } else if (getSubAndArticlesList.size() == 0) {
            // An empty first page or refresh: no rows, and no page to load after it.
            hasMorePages = false;
            // Passing the empty list with flag true clears any rows the adapter still showed from
            // before the reset.
            newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
        }
    }

    /**
     * Holds one row's views so getView can fill a recycled row without finding them again. The
     * holder is stored as the row view's tag.
     */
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


        ViewHoleSub(View itemView) {
            // Fills all eight fields from the row view, so the row layout must contain each of
            // their ids.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Keeps its own row list, changed only through setDate. getView reads each position from this
     * list, not from the fragment's.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesBean.ListBean>GetSubAndArticlesList=new ArrayList<>();

        public NewsAdapterSubmitSubscribe(){

        }
        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }
        /**
         * With flag true the rows are replaced, and with flag false they are appended. For
         * example, 20 rows plus setDate(page of 7, false) gives 27. In both cases the list is told
         * its data changed.
         */
        public  void  setDate(List<GetSubAndArticlesBean.ListBean>articlesList,boolean flag){
            if (flag){
                GetSubAndArticlesList.clear();
                GetSubAndArticlesList.addAll(articlesList);
            }else {
                GetSubAndArticlesList.addAll(articlesList);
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

            ViewHoleSub viewHoleSub;
            // Only new rows are inflated and bound; a recycled row already carries its holder as
            // its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }

            // Each field below has an else branch that resets its view, because a recycled row
            // still shows the previous position's icon, text, visibility and listener.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl()!=null&& !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon);
            } else {
                // Clearing cancels any load still bound for this recycled ImageView, so an earlier
                // row's icon cannot appear after the view is emptied.
                Glide.clear(viewHoleSub.image_icon);
                viewHoleSub.image_icon.setImageDrawable(null);
            }
            if (GetSubAndArticlesList.get(position).getColumnName()!=null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // The listener captures position and reads the row when clicked. It opens the
                // column detail screen with the column's name, description, both icon urls and its
                // id, the id converted to a string.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),AllColumnDetailsListActivity.class);
                        intent.putExtra("title",GetSubAndArticlesList.get(position).getColumnName());
                        intent.putExtra("description",GetSubAndArticlesList.get(position).getDescription());
                        intent.putExtra("titleIcon",GetSubAndArticlesList.get(position).getSmallIconUrl());
                        intent.putExtra("bigImgUrl",GetSubAndArticlesList.get(position).getBigIconUrl());
                        intent.putExtra("SubscribeColumnID",""+ GetSubAndArticlesList.get(position).getColumnID());
                        startActivity(intent);
                    }
                });
            } else {
                viewHoleSub.title_text_item_fragment.setText("");
                // Removing the listener stops a recycled row with no column name from opening the
                // previous row's column.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(null);
            }


            if (GetSubAndArticlesList.get(position).getTitle()!=null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                viewHoleSub.tv_news_item_title.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPublishTime()!=null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                // The raw publish time is not shown as is; DateUtils.transRelativeTime converts it
                // first.
                String publishTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(publishTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPic1() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getPic1())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.sa_img_news_image);
            } else {
                Glide.clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageDrawable(null);
            }

            // A click on the row builds a map of the article's fields and hands it, together with
            // the column id, to ActivityUtils.dealItemClick.
            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);
                    Log.i("分享点击事件",TAG_LOG);
                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());
                }
            });

            return convertView;
        }
        /**
         * Copies the row at position into string entries, turning numbers into text with + "".
         * Text fields go in as the bean returns them. contentUrl is always empty and discussClosed
         * is always "0".
         */
        private  HashMap<String,String>setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean>listBeans,int position){
            HashMap<String, String> thisMap = new HashMap<>();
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

            return  thisMap;
        }
        }


}
