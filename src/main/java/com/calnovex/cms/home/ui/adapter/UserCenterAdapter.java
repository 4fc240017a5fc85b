/*
 * Serves the user centre's list of HomeLeftBean rows to a list view, one row per entry in the
 * given order. Each row takes its icon resource and label from the bean. It does not check isShow
 * or sort, so the caller must filter and order the list first.
 */
package com.calnovex.cms.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.cms.home.ui.HomeLeftBean;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

/**
 * The user centre's entries: each row its icon and label.
 */
public class UserCenterAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HomeLeftBean> entries;

    /**
     * Rows are inflated with the given context.
     */
    public UserCenterAdapter(Activity activity, Context context, ArrayList<HomeLeftBean> entries) {
        this.context = context;
        // The list is kept, not copied, so changes to it show at the next notify.
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both of its views are set again below, so no old entry's
        // icon or label stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
        }
        HomeLeftBean entry = entries.get(position);
        ((ImageView) convertView.findViewById(R.id.img_user_center_item)).setImageResource(entry.getIconResId());
        ((TextView) convertView.findViewById(R.id.tv_user_center_item)).setText(entry.getLeftName());
        return convertView;
    }
}
