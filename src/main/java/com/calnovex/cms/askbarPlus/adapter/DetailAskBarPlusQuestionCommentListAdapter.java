/*
 * Binds ask-bar question comments to list rows, each showing the commenter's name, a hot badge,
 * the text, a relative time and the replies. The list and the hot count come from the constructor
 * or from setData, which replaces both. getView marks rows below showHotCount as hot and labels
 * the answerer by comparing each comment's user id with askbarAuthorId. A tap on a row goes back
 * through OnRecyclerViewItemClickListener with that row's comment.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.cms.comment.adapter.ReplyCommentAdapter;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments on an ask-bar question: the first showHotCount rows are hot ones, the rest the
 * latest; the answerer's comments are marked. A tap on a row hands its comment to the listener
 * (to reply to it).
 */
public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(Object object);
    }

    private final Context context;
    private final int askbarAuthorId;
    private final OnRecyclerViewItemClickListener listener;
    /**
     * The list is held by reference, so rows the caller appends to it appear after
     * notifyDataSetChanged without being copied here.
     */
    private ArrayList<NewsComment.ListEntity> comments;
    /**
     * Rows 0 to showHotCount - 1 are the hot ones; with 3, rows 0, 1 and 2 show the badge and row
     * 3 onward does not.
     */
    private int showHotCount;

    /**
     * @param qid the question the comments are on
     * @param askbarAuthorId the member who answers in the ask bar
     */
    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int showHotCount,
                                                      int qid, int askbarAuthorId, OnRecyclerViewItemClickListener listener) {
        this.context = context;
        this.comments = comments;
        this.showHotCount = showHotCount;
        this.askbarAuthorId = askbarAuthorId;
        this.listener = listener;
    }

    public void setData(ArrayList<NewsComment.ListEntity> comments, int showHotCount) {
        this.comments = comments;
        this.showHotCount = showHotCount;
        notifyDataSetChanged();
    }

    /**
     * A further page of latest comments, which the screen has already appended to the list shown.
     */
    public void setNomalData(List<NewsComment.ListEntity> page) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a convertView keeps the content of its previous position, so
        // every field below is set again for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        }
        final NewsComment.ListEntity comment = comments.get(position);
        String name = VertifyUtils.conversionMobile(comment.getUserName());
        // The answerer's own comments get the askbar_author text appended to the shown name.
        if (comment.getUserID() == askbarAuthorId) {
            name += context.getString(R.string.askbar_author);
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_user)).setText(name);
        // Setting GONE as well as VISIBLE matters, because a recycled row may still show the badge
        // from a hot row.
        convertView.findViewById(R.id.tv_comment_hot).setVisibility(position < showHotCount ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(DateUtils.transRelativeTime(comment.getCreated()));
        LinearLayout replies = (LinearLayout) convertView.findViewById(R.id.ll_comment_replies);
        // Clearing first keeps a recycled row from adding this comment's replies after another
        // comment's.
        replies.removeAllViews();
        ReplyCommentAdapter replyAdapter = new ReplyCommentAdapter(context, comment.getReplies());
        for (int i = 0; i < replyAdapter.getCount(); i++) {
            replies.addView(replyAdapter.getView(i, null, replies));
        }
        // The listener is set on every bind, so a recycled row reports the comment it now shows,
        // not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(comment);
            }
        });
        return convertView;
    }
}
