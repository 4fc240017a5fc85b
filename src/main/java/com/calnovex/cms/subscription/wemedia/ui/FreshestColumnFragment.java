/*
 * Shows a pull-to-refresh list of articles from subscribed columns, fetched page by page through
 * SubscribePresenterlml, which reports back through the SubmitDateView callbacks implemented here.
 * initViewsAndEvents requests page 0. A top pull restarts paging, and a bottom pull, after a 500
 * ms delay, asks for page addNumber with the FileID of the last row received. Rows are held twice:
 * getSubAndArticlesList accumulates every page to supply that FileID, and the adapter keeps its
 * own copy, which it replaces or extends as loadCommentData directs. Tapping a row opens its
 * article; tapping its column header opens that column's list.
 */
package com.calnovex.cms.subscription.wemedia.ui;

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
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.subscription.wemedia.p.SubscribePresenterlml;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreshestColumnFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface , View.OnClickListener{
    /**
     * Filled by FreshestColumnFragment$$ViewBinder, which throws if the layout lacks any of these
     * three views and nulls all of them on unbind.
     */
    @Bind(com.zycx.jcrb.android.R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;//自定义的ListView
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Replaced by a new instance on every getDate call, so it always refers to the presenter of
     * the latest request.
     */
    private SubscribePresenterlml presenterlml;//自定义Present

    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * Created in initViewsAndEvents. It keeps its own row list, separate from
     * getSubAndArticlesList.
     */
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;//适配器
    /**
     * True only when the last non-empty page held 20 or more items. Load-more requests the next
     * page only while this is set. showError and a refresh clear it.
     */
    private boolean hasMorePages = false;
    /**
     * Set by either pull and reset only in onStop. While it is set, showLoading and
     * loadCommentData leave the centered progress bar alone.
     */
    private boolean isPullLoad = false;
    /**
     * Page index sent as the presenter's number. It is 0 for a first page and rises by one per
     * bottom pull, giving 0, 1, 2 over two bottom pulls. A refresh or a retry resets it to 0.
     */
    private int addNumber = 0;//加载次数
    /**
     * Every row received since the last first page, in arrival order. Its last element's FileID is
     * the paging cursor, and its being empty tells loadCommentData that a reply is a first page.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // A pull has its own indicator, so the centered bar appears only for loads that no pull
        // started, such as the initial load or a retry before any pull.
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull indicator for either direction, as well as hiding the centered bar.
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        // Unlike showError, this neither attaches the retry listener nor changes hasMorePages.
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        // Bottom pulls stop requesting pages until a reply of 20 or more rows sets the flag again.
        hasMorePages = false;
        layout_error.setVisibility(View.VISIBLE);
        // A tap on the error view then repeats the first-page request through onClick.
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
        // Passes this fragment as the list operation callback, the interface whose onMyRefresh and
        // onMyGetBootom are implemented below.
        setListView(listView_subscribe_fragment, this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        // The adapter must be in place before the first reply, because loadCommentData pushes rows
        // straight into it.
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        // Page 0 with cursor 0 is the first-page request.
        getDate(0, 0);//通过presenter 获取数据
    }

    /**
     * 通过presenter请求数据
     *
     * @param number 加载次数，第一次为0
     * @param lastFile 第一次加载0，随后加载最后一条的数据的FileID
     */
    private void getDate(int number, int lastFile) {
        // Both numbers are sent as decimal strings. For example, the second bottom pull after a
        // refresh sends "2" and the last row's FileID. The presenter receives this fragment as its
        // view.
        presenterlml = new SubscribePresenterlml(number + "", lastFile + "", this);
        //获取数据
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
        // Only the presenter of the latest request is detached, since the field holds no other.
        if (presenterlml != null) {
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
        // Set before the network check, so even a pull made offline keeps later loads from showing
        // the centered bar.
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Restart paging. Clearing the accumulator makes loadCommentData treat the next
            // response as a first page and replace the adapter contents; until it comes, a bottom
            // pull has no last item to page from, so it asks for nothing.
            addNumber = 0;
            hasMorePages = false;
            getSubAndArticlesList.clear();
            getDate(0, 0);
        } else {
            // Without a network nothing is requested, so the pull indicator is ended here
            // directly.
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    /**
     * 继续加载数据
     */
    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // When the flag is false, the last page was short or a request failed, so the pull
            // just ends without a request.
            if (hasMorePages) {
                // The request is deferred by 500 ms; both hasMorePages and the accumulator are
                // read again when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh started meanwhile emptied the list and cleared hasMorePages.
                        if (!hasMorePages) {
                            return;
                        }
                        // Example: after a first page of 20 rows, addNumber goes from 0 to 1 and
                        // the request carries the FileID of the 20th row.
                        addNumber++;
                        getDate(addNumber, getSubAndArticlesList.get(getSubAndArticlesList.size() - 1).getFileID());
                    }
                }, 500);
            } else {
                listView_subscribe_fragment.onRefreshComplete();
            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
            // Called only in this offline branch of a bottom pull.
            addFootViewForListView(false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Lets the first load after the fragment is shown again use the centered progress bar.
        isPullLoad = false;
    }

    /**
     * The retry asks for page 0 again, which replaces the rows as a refresh does.
     */
    @Override
    public void onClick(View view) {
        // Clearing the accumulator makes the reply count as a first page. hasMorePages stays as
        // showError left it until that reply arrives.
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0, 0);
    }

    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        // Any successful reply hides the error view and ends a pull that is in progress.
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        // A null or empty page changes neither the list nor hasMorePages.
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
            // A page of 20 or more rows counts as full, so more may follow. For example, 20 rows
            // set the flag and 7 rows clear it.
            if (submitArticles.getList().size() >= 20) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
            // An empty accumulator marks a first page, either the initial load or the first after
            // a refresh. The adapter then clears its copy before filling it; a later page is
            // appended alone.
            if (getSubAndArticlesList.size() == 0) {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
            } else {
                getSubAndArticlesList.addAll(submitArticles.getList());
                // Only the new page is passed, because the adapter already holds the earlier rows.
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(), false);
            }

        }
    }

    /**
     * 适配器
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {

        /**
         * The adapter's own rows. setDate's parameter has the same name, which is why setDate
         * reaches this field through this.
         */
        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * isFirst true replaces the contents and false appends to them. Either way,
         * notifyDataSetChanged makes the list redraw.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList, boolean isFirst) {
            if (isFirst) {
                this.GetSubAndArticlesList.clear();
                this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
            } else {
                this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so an id names a different row after the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHoleSub viewHoleSub = null;
            // Holder reuse: a newly inflated row stores its ViewHoleSub in the view's tag and a
            // recycled row reads it back, so ButterKnife binds once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.item_fragment_subscribe, viewGroup, false);//给item 注入数据
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }
            // The column icon is requested only for a non-empty URL. Glide caches the transformed
            // result on disk and shows the placeholder until it loads.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.icon_title_jianwu)
                        .into(viewHoleSub.image_icon);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // The listener reads the row at click time through the captured position. It
                // passes the column's name, both icon URLs and its id, as a string, to
                // AllColumnDetailsListActivity.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                        intent.putExtra("title", GetSubAndArticlesList.get(position).getColumnName());//标题
                        intent.putExtra("titleIcon", GetSubAndArticlesList.get(position).getSmallIconUrl());//顶部标题图标
                        intent.putExtra("bigImgUrl", GetSubAndArticlesList.get(position).getBigIconUrl());//大图标
                        intent.putExtra("SubscribeColumnID", GetSubAndArticlesList.get(position).getColumnID() + "");//订阅栏目ID
                        startActivity(intent);
                    }
                });
            }
            // Title and time are hidden when empty, so a recycled row never keeps another row's
            // text in them.
            if (GetSubAndArticlesList.get(position).getTitle() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                viewHoleSub.tv_news_item_title.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPublishTime() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                String publishTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(publishTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.GONE);
            }
            // The article picture follows the same Glide path as the icon, with its own
            // placeholder.
            if (GetSubAndArticlesList.get(position).getPic1() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getPic1())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(com.zycx.jcrb.android.R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.sa_img_news_image);
            } else {
                // A recycled row drops the picture it showed (and a load still on its way).
                Glide.clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageDrawable(null);
            }

            // Set on every bind, so a recycled row opens its current article. The row is flattened
            // into a map and handed, with its column id, to ActivityUtils.dealItemClick.
            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);
                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());
                }
            });

            return convertView;
        }

        /**
         * Builds the string map that dealItemClick receives. Counts, FileID and version become
         * decimal strings, text fields go in as given, contentUrl is always empty and
         * discussClosed is always "0".
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            HashMap<String, String> thisMap = new HashMap<>();
            thisMap.put("countPraise", listBeans.get(position).getCountPraise() + "");//点赞数量
            thisMap.put("countDiscuss", listBeans.get(position).getCountDiscuss() + "");//评论数量
            thisMap.put("fileID", listBeans.get(position).getFileID() + "");//文章ID
            thisMap.put("title", listBeans.get(position).getTitle());
            thisMap.put("abstract", listBeans.get(position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get(position).getColumnName());
            // The imgUrl key carries the article URL.
            thisMap.put("imgUrl", listBeans.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", listBeans.get(position).getPic1());
            thisMap.put("version", listBeans.get(position).getVersion() + "");
            // This key carries the video URL.
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());
            return thisMap;
        }
    }  //end Adapter

    /**
     * Holds one row's views. Being static, it keeps no reference to the fragment.
     */
    static class ViewHoleSub {
        @Bind(com.zycx.jcrb.android.R.id.title_text_item_fragment)
        TextView title_text_item_fragment;//title
        @Bind(com.zycx.jcrb.android.R.id.relative_item_fragment_subscribe)
        RelativeLayout relative_item_fragment_subscribe;//包含图标、title信息
        @Bind(com.zycx.jcrb.android.R.id.image_icon)
        ImageView image_icon;//图标
        @Bind(com.zycx.jcrb.android.R.id.sa_img_news_image)
        ImageView sa_img_news_image;//图片
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_title)
        TypefaceTextViewInCircle tv_news_item_title;//标题
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_publish_time)
        TypefaceTextViewInCircle tv_news_item_publish_time;//时间
        @Bind(com.zycx.jcrb.android.R.id.tv_news_item_publish_name)
        TypefaceTextViewInCircle tv_news_item_publish_name;//发布者名称
        @Bind(com.zycx.jcrb.android.R.id.layout_item_normal)
        LinearLayout layout_item_normal;//整个item界面，用来点击该条记录

        ViewHoleSub(View view) {
            // Fills the fields above through FreshestColumnFragment$ViewHoleSub$$ViewBinder, which
            // throws if the row lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
