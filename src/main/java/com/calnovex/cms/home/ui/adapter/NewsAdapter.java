package com.calnovex.cms.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.util.StringUtils;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a column's articles: title (grey once read), time, comment and read counts, and
 * the article's picture. A tap opens the article.
 */
public class NewsAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap<String, String>> newsDataList;
    private final Column column;
    private boolean hideReadCountFromServer = false;
    /** The column whose list this is. */
    public int thisParentColumnId;

    /**
     * @param topCount how many of the column's first articles are its top articles; they show as
     *                 the others do
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> newsDataList, int topCount, Column column) {
        this.context = context;
        this.newsDataList = newsDataList;
        this.column = column;
        this.thisParentColumnId = column == null ? 0 : column.columnId;
    }

    /**
     * The rows of a column known by its title only (a subscription column): a tap opens the
     * article under no column.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> newsDataList, int topCount, String title) {
        this(context, newsDataList, topCount, (Column) null);
    }

    /** Whether the rows leave out the read count, as the column's settings may say. */
    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
    }

    public void setNewsDataList(ArrayList<HashMap<String, String>> newsDataList) {
        this.newsDataList = newsDataList;
    }

    @Override
    public int getCount() {
        return newsDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
        }
        final HashMap<String, String> article = newsDataList.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_news_item_title);
        title.setText(article.get("title"));
        boolean read = ReadStatusHelper.isRead(context, Integer.parseInt(article.get("fileID")));
        title.setTextColor(context.getResources().getColor(read ? R.color.gray : R.color.black));
        String info = context.getString(R.string.news_item_info, article.get("publishtime"), article.get("countDiscuss"));
        if (!hideReadCountFromServer) {
            info += context.getString(R.string.news_item_read, article.get("countClick"));
        }
        ((TextView) convertView.findViewById(R.id.tv_news_item_info)).setText(info);
        ImageView image = (ImageView) convertView.findViewById(R.id.img_news_item);
        image.setVisibility(StringUtils.isBlank(article.get("pic1")) ? View.GONE : View.VISIBLE);
        Glide.with(context).load(article.get("pic1")).into(image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.dealItemClick(context, article, thisParentColumnId);
            }
        });
        return convertView;
    }
}
