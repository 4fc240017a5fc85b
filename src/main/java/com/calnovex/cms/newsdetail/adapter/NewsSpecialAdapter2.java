/*
 * Lists a special topic's sub-columns, one row per group, each showing the sub-column's name above
 * all of its articles. The articles are not a nested scrolling list. For every row, getView builds
 * a fresh NewsAdapter over the group's article maps and copies each of its row views into a
 * LinearLayout, so the whole group is always laid out. The read-count flag is handed to each such
 * adapter when its row is drawn, so a change takes effect on the next redraw.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

/**
 * The groups of a special topic, one row each: the sub-column's name over its articles' rows.
 */
public class NewsSpecialAdapter2 extends BaseAdapter {

    private final Context context;
    private ArrayList<NewsSpecialDataResponse> data;
    private boolean hideReadCountFromServer = false;

    public NewsSpecialAdapter2(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> data) {
        this.context = context;
        this.data = data;
    }

    public void setHideReadCountFromServer(boolean hideReadCountFromServer) {
        this.hideReadCountFromServer = hideReadCountFromServer;
    }

    /**
     * Swaps the list reference only; the caller must still call notifyDataSetChanged for the rows
     * to follow.
     */
    public void setData(ArrayList<NewsSpecialDataResponse> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.news_special_group_item, parent, false);
        }
        NewsSpecialDataResponse group = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_special_group_name)).setText(group.getColumn().getColumnName());
        LinearLayout rows = (LinearLayout) convertView.findViewById(R.id.ll_special_group_rows);
        // A recycled row still holds the previous group's article views; clearing first keeps one
        // group's articles from piling onto another's.
        rows.removeAllViews();
        // Built anew on every getView, so it carries no state between redraws; the group's column
        // is converted with exchangeNewColumn for it.
        NewsAdapter articles = new NewsAdapter(context, group.getList(), 0, ExchangeColumnBean.exchangeNewColumn(group.getColumn()));
        articles.setHideReadCountFromServer(hideReadCountFromServer);
        // A null convertView makes every article a newly made view, so a group of five articles
        // adds five children here.
        for (int i = 0; i < articles.getCount(); i++) {
            rows.addView(articles.getView(i, null, rows));
        }
        return convertView;
    }
}
