/*
 * Supplies list rows for reply comments, one row per Comment in the list given to the constructor.
 * getView inflates or reuses a row, binds its three text views through the nested holder, and
 * fills them with the author name passed through VertifyUtils.conversionMobile, the content
 * followed by a time label, and the time label alone. getTime turns the creation time into a
 * relative label from DateUtils.compressData and switches to a month-day clock format once the gap
 * is more than seven days.
 */
package com.calnovex.cms.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.comment.bean.Comment;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.provider.NewsCommentHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReplyCommentAdapter extends BaseAdapter {

    /**
     * The constructors replace this empty list with the caller's list, so the adapter and caller
     * share one instance and setData changes the caller's list too.
     */
    private ArrayList<Comment> mCommentData = new ArrayList<>();
    private Context context;
    private ArrayList<Comment> dbComments = new ArrayList<>();
    private boolean isReply = false;
    private boolean canReply = true;
    private CommitCommentPresenterIml commitCommentPresenterIml;
    private int theNewsID;
    private MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    private NewsCommentHelper commentDBHelper;
    private String userId;
    private RelativeSizeSpan sizeSpan;
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan blackSpan;
    private ForegroundColorSpan greySpan;
    private Animation animation;

    /**
     * Keeps the given list without copying it; a null list makes getCount throw on its first call.
     */
    public ReplyCommentAdapter(Context context, ArrayList<Comment> mCommentData) {
        this.mCommentData = mCommentData;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);

        setSpan();

    }

    /**
     * Same setup as the other constructor, plus the userId.
     */
    public ReplyCommentAdapter(Context context, ArrayList<Comment> mCommentData, String userId) {
        this.mCommentData = mCommentData;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);

        setSpan();

    }

    /**
     * Appends rather than replaces, so passing the same page twice shows every item twice.
     */
    public void setData(ArrayList<Comment> data) {
        this.mCommentData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Creates one blue, one dark-grey and one light-grey foreground colour plus a 0.9 relative
     * size span.
     */
    private void setSpan() {
        blueSpan = new ForegroundColorSpan(Color.rgb(19, 175, 253));
        blackSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        greySpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));
        sizeSpan = new RelativeSizeSpan(0.9f);
    }

    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items are inserted before
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled row with a null tag would give a null holder, so it is inflated anew like a
        // fresh row.
        if (convertView == null || convertView.getTag() == null) {
            // attachToRoot is false because the list adds the row itself; parent still supplies
            // layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_replycomment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final Comment currentComment = mCommentData.get(position);
        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(currentComment.getUserName()) + ":");
        // The same time label is appended here after five spaces and also set in its own view
        // below, so it appears twice per row.
        viewHolder.textNewcommentContent.setText(currentComment.getContent()+"     "+getTime(currentComment.getCreated()));
        viewHolder.textNewcommentTime.setText(getTime(currentComment.getCreated()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Parses createdTime with "yyyy-MM-dd HH:m:s", where single m and s still accept two-digit
     * values. A failure before compressData is printed and returns the empty string, so a null or
     * malformed time gives an empty label. A failure after it returns the compressData label
     * unchanged.
     */
    private String getTime(String createdTime) {
        String tempTime = "";
        try {
            String pattern = "yyyy-MM-dd HH:m:s";
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern);
            Date createdDate = mSimpleDateFormat.parse(createdTime);

            tempTime = DateUtils.compressData(new Date().getTime(), createdDate.getTime());
            // Only labels containing the days suffix are examined; "12天前" gives intervalDay 12,
            // which is over 7, so the label becomes a date such as "03-05 14:07", while exactly 7
            // days stays relative.
            if (tempTime != null && tempTime.contains("天前")) {
                int intervalDay = Integer.parseInt(
                        tempTime.substring(0, tempTime.indexOf("天")).trim());

                if (intervalDay > 7) {
                    // 显示日期
                    SimpleDateFormat date_time = new SimpleDateFormat(
                            "MM-dd HH:mm");
                    tempTime = date_time.format(createdDate);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempTime;
    }

    private String getPriseUrl() {
        return "http://api.newsapp.example/api/event";
    }

    private HashMap getPriseMap(String userID, String commentId) {
        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("id", commentId);
        priseMap.put("type", "1");
        priseMap.put("eventType", "1");
        priseMap.put("userID", userID);
        priseMap.put("siteID", String.valueOf(ReaderApplication.siteid));
        return priseMap;
    }
}
