/*
 * Shows the comments on one article in a ListViewOfNews, reading newsid, sourceType, canReply and
 * isInput from the args. loadData sends two requests through CommentPresenterIml, whose answers
 * come back through the CommentView methods: getHotCommentsData replaces the hot list,
 * getNomalCommentsData replaces or extends the latest list, and setHasMoretData keeps the paging
 * point for the next page. Every answer, good or failed, ends in hideLoading, which redraws the
 * adapter and shows tvNoData when both lists are empty. Replies go to the host activity, which
 * must be a CommentBaseActivity, through setCommitData and its bottom sheet.
 */
package com.calnovex.cms.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.comment.adapter.ReplyCommentAdapter;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.presenter.CommentPresenterIml;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on what the args name (newsid, sourceType): the hot ones first, then the latest,
 * ten a page, each with its replies. A pull reloads them; a tap on a comment replies to it (unless
 * the args say canReply false), in the host's comment sheet, which opens at once when the args say
 * isInput.
 */
public class CommentListFragment extends NewsListBaseFragment implements CommentView, NewsListBaseFragment.ListViewOperationInterface {

    @Bind(R.id.lv_comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    private int newsID;
    private int sourceType;
    private boolean canReply;
    private boolean isInput;
    /**
     * Hot comments come before the latest in the adapter; both lists are changed in place, and the
     * adapter reads them directly once notifyDataSetChanged runs.
     */
    private final ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private final ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private final CommentAdapter adapter = new CommentAdapter();
    private CommentPresenterIml commentPresenterIml;
    /**
     * True until the first page of the latest arrives after a loadData; that page replaces the old
     * latest comments, later pages add to them.
     */
    private boolean isFirstPage = true;
    /**
     * Id of the last latest comment loaded, "0" when the page was empty; it is sent as lastFileID
     * for the next page.
     */
    private String lastFileID = "0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        newsID = extras.getInt("newsid");
        sourceType = extras.getInt("sourceType");
        // A missing canReply means replies are allowed.
        canReply = extras.getBoolean("canReply", true);
        isInput = extras.getBoolean("isInput");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        commentPresenterIml = new CommentPresenterIml(this);
        lvCommentList.setAdapter(adapter);
        setListView(lvCommentList, this);
        lvCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows other than comments, such as the no-more footer added with null data, fail
                // the instanceof check and are ignored.
                Object item = parent.getItemAtPosition(position);
                if (canReply && item instanceof NewsComment.ListEntity) {
                    replyTo((NewsComment.ListEntity) item);
                }
            }
        });
    }

    private void replyTo(NewsComment.ListEntity comment) {
        // Replies need a signed-in member unless the is_guest_comment resource allows guests; a
        // guest is sent to the login screen instead.
        if (!getResources().getBoolean(R.bool.is_guest_comment) && !readApp.isLogins) {
            startActivity(new Intent(activity, NewLoginActivity.class));
            return;
        }
        // The host must be a CommentBaseActivity; any other host makes this cast throw.
        CommentBaseActivity host = (CommentBaseActivity) activity;
        // The tapped comment's id becomes the parent of the reply; the hint is the reply label
        // followed by the commenter's name as conversionMobile gives it.
        host.setCommitData(comment.getCommentID(), getString(R.string.base_replay) + VertifyUtils.conversionMobile(comment.getUserName()));
        host.showCommentComit(true);
        host.mMyBottomSheetDialog.show();
    }

    /**
     * Builds the request for endpoint with this article's newsID as rootID and its sourceType; the
     * sid resource is appended as it stands.
     */
    private String getCommentUrl(String endpoint) {
        return "http://api.news-service.example/api/" + endpoint + "?&" + getString(R.string.sid) + "&rootID=" + newsID
                + "&sourceType=" + sourceType;
    }

    /**
     * Loads the hot comments and the first page of the latest again.
     */
    public void loadData() {
        // Set before the requests so the first latest page that answers replaces the old list
        // rather than adding to it.
        isFirstPage = true;
        commentPresenterIml.getHotComments(getCommentUrl("getHotComments"));
        // lastFileID 0 and rowNumber 0 ask for the first page.
        commentPresenterIml.getNomalComments(getCommentUrl("getComments") + "&lastFileID=0&rowNumber=0");
    }

    /**
     * Back to the top of the list, loaded again.
     */
    public void onScrollTopAndRefresh() {
        lvCommentList.setSelection(0);
        loadData();
    }

    @Override
    protected void onFirstUserVisible() {
        loadData();
        // isInput opens the comment sheet once, the first time the list is seen, with
        // showCommentComit(false), where a reply passes true.
        if (isInput) {
            CommentBaseActivity host = (CommentBaseActivity) activity;
            host.showCommentComit(false);
            host.mMyBottomSheetDialog.show();
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onMyRefresh() {
        loadData();
    }

    @Override
    public void onMyGetBootom() {
        // isHashMore comes from the last page's hasMore; when it is false, reaching the bottom
        // sends nothing, though isGetBootomData always lets the call through.
        if (isHashMore) {
            // rowNumber counts the latest comments loaded so far, hot ones not included: after two
            // pages of ten whose last id is 57, this asks for lastFileID=57&rowNumber=20.
            commentPresenterIml.getNomalComments(getCommentUrl("getComments") + "&lastFileID=" + lastFileID
                    + "&rowNumber=" + comments.size());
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
    public void getHotCommentsData(List<NewsComment.ListEntity> hotComments) {
        // The hot list is replaced on each answer, and each comment is marked hot so the adapter
        // shows its badge.
        this.hotComments.clear();
        for (NewsComment.ListEntity comment : hotComments) {
            comment.setIsHotComment(true);
        }
        this.hotComments.addAll(hotComments);
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> comments) {
        // Only the first page after loadData clears the list; later pages append to it.
        if (isFirstPage) {
            this.comments.clear();
            isFirstPage = false;
        }
        this.comments.addAll(comments);
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastdocID) {
        // The presenter calls this after getNomalCommentsData, so lastFileID is the last id of the
        // page just added; hasMore also decides whether the loading footer shows.
        isHashMore = hasMore;
        lastFileID = lastdocID;
        addFootViewForListView(hasMore);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The binder's unbind sets the views to null; an answer arriving after that is dropped.
        if (lvCommentList == null) {
            return;
        }
        // Both requests of loadData end here separately, so the list is redrawn after each;
        // tvNoData shows only while the hot and latest lists are both empty.
        lvCommentList.onRefreshComplete();
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (lvCommentList != null) {
            // msg is not shown: every error gives the same network message, and none at all once
            // the view is gone.
            ToastUtils.showShort(mContext, getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError(null);
    }

    /**
     * The hot comments, then the latest.
     */
    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Hot comments take the first hotComments.size() positions, the latest the rest.
            return hotComments.size() + comments.size();
        }

        @Override
        public Object getItem(int position) {
            // With 2 hot and 5 latest comments, position 1 is hotComments.get(1) and position 3 is
            // comments.get(1).
            return position < hotComments.size() ? hotComments.get(position) : comments.get(position - hotComments.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row the list passes back is reused; only when there is none is a new row inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, parent, false);
            }
            NewsComment.ListEntity comment = (NewsComment.ListEntity) getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_comment_user)).setText(VertifyUtils.conversionMobile(comment.getUserName()));
            convertView.findViewById(R.id.tv_comment_hot).setVisibility(comment.isHotComment() ? View.VISIBLE : View.GONE);
            ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
            ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(comment.getCreated());
            LinearLayout replies = (LinearLayout) convertView.findViewById(R.id.ll_comment_replies);
            // A reused row still holds the previous comment's replies, so they are cleared before
            // this comment's are added.
            replies.removeAllViews();
            ReplyCommentAdapter replyAdapter = new ReplyCommentAdapter(mContext, comment.getReplies());
            // Every reply view is made anew on each bind, with no reuse; getReplies gives an empty
            // list when there are none, so the loop then adds nothing.
            for (int i = 0; i < replyAdapter.getCount(); i++) {
                replies.addView(replyAdapter.getView(i, null, replies));
            }
            return convertView;
        }
    }
}
