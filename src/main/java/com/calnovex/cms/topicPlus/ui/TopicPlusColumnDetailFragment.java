/*
 * Shows one topic column as a pull-to-refresh list. The topic ID comes from JSON in the column's
 * keyword, the presenter fetches the topic's main info and pages of discussions, and its callbacks
 * fill the shared listEntityList behind TopicColumnDetailAdapter. pageNum and the flags
 * isPullRefresh, isGetBottom and isRefresh carry state from the gesture that starts a request to
 * the callback that ends it. Together they decide whether the spinner shows and whether a page
 * replaces or extends the list. EventBus events reload the list, patch praise and comment counts,
 * or scroll it to the top. The fragment registers after its adapter and presenter exist and
 * unregisters in onDestroyView.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.topicPlus.adapter.TopicColumnDetailAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicPlusView;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏
 */

public class TopicPlusColumnDetailFragment extends NewsListBaseFragment implements DetailTopicPlusView, PriaseView, NewsListBaseFragment.ListViewOperationInterface {

    private boolean isGetInRefresh = false;
    /**
     * True while a pull-to-refresh request runs; together with isGetBottom it keeps showLoading
     * from covering the list with the full-screen spinner during gesture-driven loads.
     */
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    /**
     * Decides whether the next non-empty discussion page replaces listEntityList (true) or is
     * appended to it (false); set by a refresh or a topic update and cleared by onMyGetBootom.
     */
    private boolean isRefresh = false;

    @Bind(com.zycx.jcrb.android.R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @Bind(com.zycx.jcrb.android.R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;


    private TopicColumnDetailAdapter topicColumnDetailAdapter;
    public Column currentColumn = null;
    /**
     * Zero-based page index sent with each request; reset to 0 on refresh and advanced by one for
     * each non-empty discussion page, so after the first page of a refresh it is 1.
     */
    private int pageNum = 0;
    private String topicID;

    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(com.zycx.jcrb.android.R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    /**
     * The one list instance handed to the adapter; callbacks change it in place and then call
     * notifyDataSetChanged, so it is never reassigned.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();
    @Override
    public void showLoading() {
        // The spinner shows only for first or retry loads; during pull-to-refresh or bottom
        // loading the list's own indicators show progress.
        if (!this.isPullRefresh && !this.isGetBottom) {
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The message is ignored; every presenter error shows the same retry layout.
        showError(true);
    }

    /**
     * true hides the spinner and list and shows the error layout; false reverses that and calls
     * showLoading, so the spinner appears only when no gesture-driven load is running.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        showError(true);
        ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any topicID extra is overwritten below in every branch, so the ID comes only from the
        // column's keyword JSON, e.g. keyword {"topicDetailID":"42"} gives "42".
        currentColumn = (Column) extras.getSerializable("column");
        topicID = extras.getString("topicID", "0");

        try {
            if (currentColumn != null) {
                String keyword = currentColumn.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    JSONObject keywordJson = new JSONObject(keyword);
                    // optString gives an empty string rather than null when the key is missing.
                    topicID = keywordJson.optString("topicDetailID");
                }else{
                    topicID = null;
                }
            }else{
                topicID = null;
            }
        } catch (Exception e) {
            topicID = null;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.topic_column_detail_fragment;
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Passes this as the ListViewOperationInterface, whose onMyRefresh and onMyGetBootom
        // handle the list's refresh and load-more gestures.
        setListView(topicDetailFragment, this);
        // The publish button stays hidden until the first discussion page arrives in
        // setTopicDetailDiscussListData.
        tvTopicDetailITake.setVisibility(View.GONE);
        // currentColumn must be non-null here because its name is read; the main info is still
        // null and reaches the adapter later through setTopicDetailBaseInfo.
        topicColumnDetailAdapter = new TopicColumnDetailAdapter(getActivity(),mContext, this, topicDetailMainInfoResponse, listEntityList,currentColumn.getColumnName());
        topicDetailFragment.setAdapter(topicColumnDetailAdapter);

        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        // The subscriptions below are sticky, so a pending event can be delivered inside this
        // register call: it comes after the adapter and presenter that the handlers use.
        EventBus.getDefault().register(this);
        // The first load asks for page 0 with the signed-in user's uid, or an empty uid when no
        // account exists.
        if (topicID != null && !StringUtils.isBlank(topicID)) {
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }else{
            showError(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Signed-out users are sent to login with isRedirectLogin set instead of to the
                // publish screen.
                if (!readApp.isLogins) {
                    ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.please_login));
                    Bundle mybundle = new Bundle();
                    mybundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(mybundle);
                    intent.setClass(getActivity(), NewLoginActivity.class);
                } else {
                    intent.setClass(getActivity(), TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicID);
                }
                startActivity(intent);
            }
        });

        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error layout and re-requests the main info at the current
                // pageNum; with no topic ID the error layout stays.
                if (topicID != null) {
                    showError(false);
                    detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
                } else {
                    showError(true);
                }
            }
        });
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
        // Marks a gesture-driven refresh so no full-screen spinner shows, and sets isRefresh so
        // the next page replaces the list.
        this.isPullRefresh = true;
        this.isGetBottom = false;
        this.isRefresh = true;

        pageNum = 0;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            // Offline, no request is made, so the refresh indicator is stopped here at once.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        this.isPullRefresh = false;
        this.isGetBottom = true;
        this.isRefresh = false;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Requests the page at pageNum, which already points one past the last non-empty page
            // received.
            getTopicDiscussListData();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            addFootViewForListView(false);
        }
    }

    private void getTopicDiscussListData() {
        detailTopicPlusPresenterIml.getTopicDetailDiscussListData(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
    }

    @Override
    public void followResult(String result, int type) {

    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        // Stores the config as a JSON string under the cache key "topicDetailConfig"; a failed
        // request passes null, and the cached config stays.
        if (topicDetailMainInfoResponse != null) {
            mCache.put("topicDetailConfig", GsonUtils.object2String(topicDetailMainInfoResponse.getConfig()));
        }
        // The adapter receives the response even when it is null.
        topicColumnDetailAdapter.setTopicDetailMainInfoResponse(this.topicDetailMainInfoResponse);
    }


    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // The response itself must be non-null; only its list may be null or empty.
        List<TopicDetailDiscussListResponse.ListEntity> page = topicDetailDiscussListResponse.getList();
        if (page != null && page.size() > 0) {
            // pageNum advances only on a non-empty page, so after an empty result the next bottom
            // load asks for the same page again.
            pageNum++;
            if (isRefresh) {
                // isRefresh is left set here; the next bottom load clears it before requesting, so
                // that page is appended.
                this.listEntityList.clear();
            }
            this.listEntityList.addAll(page);
            topicColumnDetailAdapter.notifyDataSetChanged();
            // The load-more footer is requested only once the whole list holds at least 10
            // entries; e.g. a refresh returning 8 entries passes false.
            addFootViewForListView(this.listEntityList.size() < 10 ? false : true);
        } else {
            addFootViewForListView(false);
            // An empty page turns off load-more and adds a no-data footer in the gray background
            // color.
            addNoDataFootViewForListView(true, getResources().getColor(com.zycx.jcrb.android.R.color.bg_gray));
        }

        // Every discussion callback ends the refresh gesture and clears the gesture flags, whether
        // or not data came back.
        topicDetailFragment.onRefreshComplete();
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isBlank(result)) {
            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                // getInt throws when either key is missing or not numeric, and the catch below
                // then drops the whole result.
                int countPraise = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                // Only the first entry with a matching discussID is updated; with no match the
                // list is unchanged, but the adapter is still notified.
                for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                topicColumnDetailAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first, then the presenter is detached and the fragment unregistered,
        // so no further bus events are delivered to it.
        ButterKnife.unbind(this);
        detailTopicPlusPresenterIml.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removed once handled: a page that registers later loads its first page itself, and a second
     * load would page on from the page after next.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(MessageEvent.TopicPublishMessEvent topicPublishMessEvent) {
        EventBus.getDefault().removeStickyEvent(topicPublishMessEvent);
        updateMyTopic(topicPublishMessEvent.isUpdate);
    }

    public void updateMyTopic(boolean isUpdate) {
        // false does nothing; true restarts from page 0 with isRefresh set, so the reloaded
        // discussions replace the current list.
        if (isUpdate) {
            this.isRefresh = true;
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");
        // Non-positive IDs skip the update, but the event is still removed from the sticky store
        // below.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            // The adapter may not exist yet if this sticky event is delivered early.
            if (topicColumnDetailAdapter != null) {
                topicColumnDetailAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }


    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {
        // The sticky event is not removed, so each later registration receives it again; handling
        // it only redraws the list.
        if (myTopicFollowsDataMessageEvent != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            topicColumnDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收ListView更新消息
     *
     * @param listViewToTopMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        // Removed first, so a later registration does not scroll again.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);

        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnID);
        // Scrolls only while this fragment is visible and the event's columnID equals the column's
        // ID as a string, ignoring case; e.g. columnID "12" matches columnId 12.
        if (isVisible() && topicDetailFragment != null && listViewToTopMessageEvent.columnID.equalsIgnoreCase("" + currentColumn.columnId)) {
            Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicDetailFragment.smoothScrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectLoginMessageEvent) {
        // Only removes the sticky redirect event, so it is not delivered again to later
        // registrations.
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }
}
