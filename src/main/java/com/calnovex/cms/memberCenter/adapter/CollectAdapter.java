/*
 * Feeds a ListView with collected articles: getView inflates a row or reuses a recycled one, keeps
 * its ViewHolder in the row's tag, fills in the item's title and loads its pic1 image with Glide.
 * The rows come from the list passed to the constructor or to setData. The adapter keeps the
 * caller's list reference rather than its own copy, so the list must not change under a running
 * layout. After setData the caller has to notify the adapter, because setData does not refresh the
 * view itself.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calnovex.cms.memberCenter.beans.MyCollectBean;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private Activity activity;
    private ArrayList<MyCollectBean.ListBean> dataList = new ArrayList<>();

    private String TAG = "CollectAdapterV1";

    public CollectAdapter(Activity activity, ArrayList<MyCollectBean.ListBean> dataList) {
        this.activity = activity;
        // The application context goes to Glide, so image loads follow the application's lifetime
        // rather than the Activity's; inflation uses the Activity.
        this.mContext = activity.getApplicationContext();
        this.dataList = dataList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A recycled row without a tag has no holder to reuse, so it is inflated again rather than
        // cast from a null tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        String title = dataList.get(position).getTitle();
        // Null, blank and the literal text "null" in any case all show an empty title; for example
        // "  " trims to empty and "NULL" matches equalsIgnoreCase.
        if (title != null && !StringUtils.isEmpty(title.trim()) && !"".equals(title) && !"null"
                .equalsIgnoreCase(title)) {
            mViewHolder.tvMycollentItemTitle.setText(title);
        } else {
            mViewHolder.tvMycollentItemTitle.setText("");// a reused row drops the title it showed
        }
        String imageUrl = dataList.get(position).getPic1();
        // With no image URL the icon is set to GONE so the row collapses around the title, and the
        // next reuse of that row sets it visible again.
        if (!StringUtils.isEmpty(imageUrl)) {
            mViewHolder.imgMycollentItemIcon.setVisibility(View.VISIBLE);// a reused row may have hidden it
            Glide.with(mContext)
                    .load(imageUrl)
                    .crossFade()
                    .centerCrop()
                    .into(mViewHolder.imgMycollentItemIcon);
        } else {
            Loger.i(TAG, "稿件中没有图片");
            mViewHolder.imgMycollentItemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setData(ArrayList<MyCollectBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int location) {
        // The id is simply the position, so ids are not stable across changes to the list.
        return location;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean at that position.
        return position;
    }

    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        TypefaceTextView tvMycollentItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns "" when the key is absent; a key present but mapped to null returns null.
     */
    public String getString(HashMap<String, String> map, String key) {
        String value = "";
        if (map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }

}
