/*
 * Shows the signed-in user's own comments in a refreshable list and opens the commented article
 * when a row is tapped. A presenter, created only once an account exists, reports back through the
 * MyCommentView callbacks: loadMyCommentData replaces the list, loadNextData appends to it, and
 * setHasMoretData decides whether reaching the bottom asks for more. commentList and the adapter
 * end up sharing one list object, so a click indexes the same data that is drawn. A tap first
 * fetches the article's detail over Retrofit, and the comment's source or the returned articleType
 * picks which detail screen to start.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.presenter.MyCommentPresentImpl;
import com.calnovex.cms.memberCenter.view.MyCommentView;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentListFragment extends NewsListBaseFragment implements MyCommentView, AdapterView.OnItemClickListener,
        NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    @Bind(com.zycx.jcrb.android.R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;
    /**
     * Null until onFirstUserVisible finds an account, and nulled again in onDetach, so every
     * caller must handle the null case.
     */
    private MyCommentPresentImpl mMyCommentPresentImpl = null;
    private MyCommentAdapter adapter;
    private static String TAG = "MyCommentListFragment";
    /**
     * Starts empty and is handed to the adapter; the first loaded page replaces this reference
     * with the presenter's list.
     */
    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<>();
    /**
     * Holds the detail from the most recent row tap; doAdSomeThing reads its articleUrl after the
     * fetch completes.
     */
    private NewsDetailResponse newsDetailResponse;
    private int articleType;
    @Bind(com.zycx.jcrb.android.R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    @Override
    public void showLoading() {
        // The full-screen indicator appears only before the first page has arrived; later reloads
        // show the list's own refreshing state instead.
        if (isFirst) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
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
        // Ends any running refresh, shows a toast only when the device is offline, and shows the
        // error layout, which retries through onClick when tapped.
        lvMemberCenterMycomment.onRefreshComplete();
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showLong(mContext, "没有网络,请稍后重试");
        }
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Passes the list to the base class along with this fragment as its operation interface.
        // The adapter is built over the still-empty commentList.
        setListView(lvMemberCenterMycomment,this);
        lvMemberCenterMycomment.setOnItemClickListener(this);
        adapter = new MyCommentAdapter(commentList);
        lvMemberCenterMycomment.setAdapter(adapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Without an account no presenter is created, so the list never loads and refresh or
        // load-more calls do nothing.
        if (null != account) {
            mMyCommentPresentImpl = new MyCommentPresentImpl(mContext, readApp, this, account.getUid() + "");
            mMyCommentPresentImpl.initialized();
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.member_center_mycomment;
    }

    @Override
    public void startLoadData(boolean isRefresh, boolean loadMore) {
        // Stored for the base class. A refresh after the first load puts the list into its
        // refreshing state; a load-more switches the footer to its loading text and spinner.
        this.isRefresh = isRefresh;
        if (!isFirst && isRefresh) {
            lvMemberCenterMycomment.onRefreshing();
        }
        if (loadMore) {
            footerView.setTextView(mContext
                    .getString(com.zycx.jcrb.android.R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMyCommentData(ArrayList<MyComment.ListEntity> myCommentData) {
        // Called with the first page. A null or empty list shows the no-comments text and hides
        // the list instead.
        lvMemberCenterMycomment.onRefreshComplete();
        layout_error.setVisibility(View.GONE);
        if (myCommentData != null && myCommentData.size() > 0) {
            commentList.clear();
            // After this assignment, commentList and the adapter's dataList are the same object,
            // so later appends in loadNextData reach both.
            commentList = myCommentData;
            adapter.setDatas(myCommentData);
            tvNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setText(getResources().getString(com.zycx.jcrb.android.R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            lvMemberCenterMycomment.setVisibility(View.GONE);
        }
        isRefresh = false;
        lvMemberCenterMycomment.onRefreshComplete();
        // Clearing isFirst stops showLoading from showing the full-screen indicator on later
        // loads.
        isFirst = false;
    }

    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> myCommentData) {
        layout_error.setVisibility(View.GONE);
        if (myCommentData != null && myCommentData.size() > 0) {
            if (!commentList.contains(myCommentData)) {
                // New items go after those already loaded; setDatas then redraws with the enlarged
                // shared list.
                commentList.addAll(myCommentData);
                adapter.setDatas(commentList);
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + "-loadNextData-1：" + commentList.size());
    }

    @Override
    public void setHasMoretData(boolean hasMore) {
        try {
            // isHashMore gates onMyGetBootom. Any exception thrown while adding or removing the
            // footer is ignored.
            isHashMore = hasMore;
            addFootViewForListView(lvMemberCenterMycomment, hasMore);
        } catch (Exception e) {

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

    @Override
    public void onMyRefresh() {
        // Without a logged-in account there is no presenter, and nothing to reload.
        if (NetworkUtils.isNetworkAvailable(mContext) && mMyCommentPresentImpl != null) {
            // Offset 0 asks the presenter for the first page again, and loadMyCommentData then
            // replaces the list.
            mMyCommentPresentImpl.loadingData(0);
        } else {
            if (!NetworkUtils.isNetworkAvailable(
                    mContext)) {
                ToastUtils.showLong(ReaderApplication.applicationContext,
                        ("未检测到可用网络,请检查网络!"));
            }
            lvMemberCenterMycomment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        // The loaded count is used as the next offset; for example, with 20 comments shown,
        // getNextData(20) asks for the items after them. Offline or with no more data, this only
        // ends the refreshing state, and any exception is ignored.
        Loger.i(TAG, "isHashMore===" + isHashMore);
        try {
            if (NetworkUtils.isNetworkAvailable(mContext)
                    && isHashMore) {
                if (commentList.size() > 0 && commentList != null) {
                    mMyCommentPresentImpl.getNextData(commentList.size());
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(
                        mContext)) {
                    ToastUtils.showLong(ReaderApplication.applicationContext,
                            ("未检测到可用网络,请检查网络!"));
                }
                lvMemberCenterMycomment.onRefreshComplete();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            // List positions are shifted down by one, so position 0 never opens anything; a tap at
            // position 3 opens commentList index 2. Any exception raised while handling the tap is
            // ignored.
            if ((position - 1) <= commentList.size() && (position - 1) >= 0) {
                MyComment.ListEntity listBean = commentList.get(position - 1);
                Loger.i(TAG_LOG, TAG_LOG + ",MyComment.ListEntity:" + GsonUtils.object2String(listBean));
                // Captured as final so the asynchronous callback can still choose the e-paper
                // route after the detail arrives.
                final int source = listBean.getSource();
                int articleID = listBean.getArticleID();
                Log.e("aid", String.valueOf(articleID));
                getNewsDetail(
                        String.valueOf(articleID),
                        new CallBackListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Object result) {
                                Log.e("newsDetailResult", result.toString());
                                // Kept in a field rather than a local because doAdSomeThing reads
                                // articleUrl from it.
                                newsDetailResponse = NewsDetailResponse
                                        .objectFromData(result.toString());
                                articleType = newsDetailResponse.articleType;
                                Log.e("articleType",
                                        String.valueOf(articleType));
                                // A source of 3 always opens the e-paper detail, whatever
                                // articleType the server returned.
                                if (source == 3) {
                                    doEpagerSomeThing(commentList.get(position - 1));
                                } else {
                                    // articleType picks the screen: 1 images, 6 live, 0, 2 and 7
                                    // the news detail, 3 and 8 the link screen. Any value not
                                    // listed opens nothing.
                                    if (articleType == 1) {
                                        dealImageItemClick(commentList.get(position - 1));
                                    } else if (articleType == 6) {
                                        doLiveSomeThing(commentList.get(position - 1));
                                    } else if (articleType == 0 || articleType == 2 || articleType == 7) {
                                        doSomeThing(commentList.get(position - 1));
                                    } else if (articleType == 3 || articleType == 8) {
                                        doAdSomeThing(commentList.get(position - 1), "" + articleType);
                                    } else if (articleType == 101) {//问吧Plus
                                        dealAskBarPlusItemClick(commentList.get(position - 1));
                                    } else if (articleType == 102) {//话题Plus
                                        dealTopicPlusItemClick(commentList.get(position - 1));
                                    } else if (articleType == 103) {//帮报Plus
                                        dealHelpPlusItemClick(commentList.get(position - 1));
                                    }
                                }
                            }

                            @Override
                            public void onFail(Object result) {
                            }
                        });

            }
        } catch (Exception e) {

        }

    }

    /**
     * Opens the e-paper article detail under the e-paper column id. The new-task flag lets it
     * start as a separate task.
     */
    private void doEpagerSomeThing(MyComment.ListEntity entity) {
        Intent intent_world = new Intent();
        Bundle bundle_wolrd = new Bundle();
        bundle_wolrd.putInt("news_id", entity.getArticleID());
        bundle_wolrd.putInt("column_id", EpapaerActivity.EPAPER_COLUMN_ID);
        bundle_wolrd.putString("news_title",
                entity.getTopic()
        );
        intent_world.putExtras(bundle_wolrd);
        intent_world.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_world.setClass(activity,
                EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        activity.startActivity(intent_world);
    }

    private void doLiveSomeThing(MyComment.ListEntity commentListEntity) {
        // The article id fills both fileId and linkID of the live entry.
        SeeLiving seelive = new SeeLiving();
        seelive.fileId = "" + commentListEntity.getArticleID();
        seelive.linkID = "" + commentListEntity.getArticleID();
        seelive.title = commentListEntity.getTopic();

        Intent intentlive;
        String hasVideoStr = ReaderApplication.getInstace().getResources().getString(com.zycx.jcrb.android.R.string.isLivingShowVideo);
        // A resource value of "0" opens the picture-only live screen; any other value opens the
        // live screen with video.
        if ("0".equalsIgnoreCase(hasVideoStr)) {//隐藏视频
            intentlive = new Intent(mContext, LivingPicListItemDetailActivity.class);
        } else {
            intentlive = new Intent(mContext, LivingListItemDetailActivity.class);
        }

        Bundle bundlelive = new Bundle();
        bundlelive.putSerializable("seeLiving", seelive);
        // Tells the live screen that it was opened from this comment list.
        bundlelive.putBoolean("isMyComment", true);
        intentlive.putExtras(bundlelive);
        mContext.startActivity(intentlive);
    }

    /**
     * Opens the standard news detail with column id 0, since a comment carries no column.
     */
    private void doSomeThing(MyComment.ListEntity commentListEntity) {
        Bundle bunde = new Bundle();
        bunde.putInt("news_id", commentListEntity.getArticleID());
        bunde.putInt("column_id", 0);
        bunde.putString("news_title", commentListEntity.getTopic());
        Intent intent_body = new Intent();
        intent_body.putExtras(bunde);
        intent_body.setClass(activity,
                NewsDetailService.NewsDetailActivity.class);
        startActivity(intent_body);
    }

    private void doAdSomeThing(MyComment.ListEntity commentListEntity, String type) {
        Bundle bunde = new Bundle();
        bunde.putInt("news_id", commentListEntity.getArticleID());
        bunde.putString("article_type", type);
        bunde.putString("news_title", commentListEntity.getTopic());
        // The link comes from the detail fetched for this tap, and the article type is passed as a
        // string, such as "3" or "8".
        bunde.putString("newsLink", newsDetailResponse.articleUrl);
        Intent intent_body = new Intent();
        intent_body.putExtras(bunde);
        intent_body.setClass(activity,
                LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent_body);
    }

    /**
     * Passes the same extras as the news detail, but starts ImageViewActivity.
     */
    private void dealImageItemClick(MyComment.ListEntity commentListEntity) {
        Bundle bunde = new Bundle();
        bunde.putInt("news_id", commentListEntity.getArticleID());
        bunde.putInt("column_id", 0);
        bunde.putString("news_title", commentListEntity.getTopic());
        Intent intent_body = new Intent();
        intent_body.putExtras(bunde);
        intent_body.setClass(activity,
                ImageViewActivity.class);
        startActivity(intent_body);
    }

    private void dealAskBarPlusItemClick(MyComment.ListEntity commentListEntity) {
        Intent detailAsk = new Intent(mContext, AskBarPlusQuestionDetailActivity.class);
        Bundle detailB = new Bundle();
        detailB.putString("askbar_title", commentListEntity.getTopic());
        // The question id is passed as a string, whereas the topic screen below receives its id as
        // an int.
        detailB.putString("askbar_question_qid", commentListEntity.getArticleID() + "");
        detailAsk.putExtras(detailB);
        startActivity(detailAsk);
    }

    private void dealTopicPlusItemClick(MyComment.ListEntity commentListEntity) {
        Intent topicIntent = new Intent(mContext, TopicDiscussDetailActivity.class);
        Bundle topicBundle = new Bundle();
        topicBundle.putString("topicTitle", commentListEntity.getTopic());
        topicBundle.putInt("discussID", commentListEntity.getArticleID());
        topicIntent.putExtras(topicBundle);
        startActivity(topicIntent);
    }

    private void dealHelpPlusItemClick(MyComment.ListEntity commentListEntity) {

    }

    /**
     * Renders the rows from whichever list setDatas last supplied; getCount treats a null list as
     * empty.
     */
    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> dataList;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show up on the next
         * redraw.
         */
        public void setDatas(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.mycomment_listview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            MyComment.ListEntity comment = dataList.get(position);

            if (comment != null) {

                String publishtimeStr = comment.getCreateTime();
                // The creation time is shown as a relative time via DateUtils.
                String displayTime = DateUtils.transRelativeTime(publishtimeStr);

                viewHolder.textNewcommentAuthor.setText(comment.getUserName());
                viewHolder.mycommentContent.setText(comment.getContent());

                // The original-article line is shown only for a non-null, non-empty topic, with a
                // resource prefix in front of it.
                if (comment.getTopic() != null && !TextUtils.equals("", comment.getTopic())) {
                    viewHolder.mycommentRelateArticle.setVisibility(View.VISIBLE);
                    viewHolder.mycommentRelateArticle.setText(getResources().getString(com.zycx.jcrb.android.R.string.setting_yuanwen)
                            + comment.getTopic());
                } else {
                    viewHolder.mycommentRelateArticle.setVisibility(View.GONE);
                }
                viewHolder.mycommentTime.setText(displayTime);
                // Any userID except -1 loads the signed-in account's face URL, not a per-comment
                // avatar, with the default head icon as placeholder; -1 shows the default icon
                // directly.
                if (comment.getUserID() != -1) {
                    Glide.with(mContext).load(account.getFaceUrl() + "").asBitmap().
                            placeholder(com.zycx.jcrb.android.R.drawable.comment_user_head_icon).into(viewHolder.mycommentUserPhoto);
                } else {
                    viewHolder.mycommentUserPhoto.setImageResource(com.zycx.jcrb.android.R.drawable.comment_user_head_icon);
                }
            }
            return convertView;
        }

        /**
         * Holds one row's views so recycled rows skip the lookups; ButterKnife.bind fills the
         * annotated fields.
         */
        class ViewHolder {
            @Bind(com.zycx.jcrb.android.R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @Bind(com.zycx.jcrb.android.R.id.mycomment_time)
            TextView mycommentTime;
            @Bind(com.zycx.jcrb.android.R.id.mycomment_content)
            TextView mycommentContent;
            @Bind(com.zycx.jcrb.android.R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @Bind(com.zycx.jcrb.android.R.id.mycomment_user_photo)
            NewUIRoundImageView mycommentUserPhoto;
            @Bind(com.zycx.jcrb.android.R.id.comment_bottom_divider)
            View commentBottomDivider;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the error layout registers this listener, so a tap retries by building a new
        // presenter and loading again.
        onFirstUserVisible();

    }

    @Override
    public void onDetach() {
        // Detaches the view from the presenter and drops it, so refresh and load-more requests
        // made afterwards do nothing.
        super.onDetach();
        if (mMyCommentPresentImpl != null) {
            mMyCommentPresentImpl.detachView();
            mMyCommentPresentImpl = null;
        }
    }

    /**
     * 根据稿件ID 获取 新闻详情
     *
     * @param aid
     * @param callBackListener
     * @return 返回call 对象，可取消
     */
    public Call getNewsDetail(String aid,
                              final CallBackListener callBackListener) {
        if (callBackListener != null) {
            // onStart fires synchronously, before the request is queued.
            callBackListener.onStart();
        }
        // ApiMemberCenter builds the request for the article id; enqueue runs it asynchronously,
        // and the returned Call can still be cancelled.
        Call call = ApiMemberCenter.getInstance().getMyComments
                (ApiMemberCenter.getInstance().getNewsDetail(aid));

        /**
         * 请求结果回调
         */
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null or unsuccessful response reports onFail with an empty string.
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                        Log.e("新闻详情--", response == null || response.body() == null
                                ? "" : response.body().toString());
                    }
                } else {
                    // A successful response whose body is null or renders as an empty string calls
                    // neither onSuccess nor onFail.
                    if (response.body() != null &&
                            !response.body().toString().equals("")) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                            Log.e("新闻详情--", response.body().toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failures also report onFail with an empty string; the
                // throwable only reaches the log.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Log.e("新闻详情", t.toString());
                }
            }
        });

        return call;
    }
}
