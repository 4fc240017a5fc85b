/*
 * Shows a live room's title and summary text in two text views. Text passed to setContent is kept
 * in fields and also written to the views when they already exist. initData writes the stored
 * fields into the views that initView looked up. Empty values are logged and ignored, so earlier
 * text stays in place. The argument, network and load-listener hooks do nothing.
 */
package com.calnovex.cms.live.UI;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.calnovex.cms.live.LivebaseFragment;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.present.LivePresent;

public class LiveSummaryFragment extends LivebaseFragment implements LivePresent.LoadListener<LiveRoomMessageBean> {

    private TextView mContenttext;
    private String content;
    private String title;
    private TextView mTitle;

    /**
     * Creates the fragment with an empty argument bundle, so no values arrive through arguments.
     */
    public static LiveSummaryFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveSummaryFragment fragment = new LiveSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mContenttext = (TextView) view.findViewById(com.zycx.jcrb.android.R.id.content_Summary);

    }

    @Override
    protected int getLayoutId() {
        return com.zycx.jcrb.android.R.layout.fragment_summary;
    }

    @Override
    protected void initData() {
        // If setContent has not run yet, both fields are null and setText shows empty text.
        mTitle.setText(title);
        mContenttext.setText(content);
    }


    @Override
    protected void initNet() {

    }


    /**
     * Each value is stored even before the views exist, and the null checks skip the view update
     * until then. A null or empty value keeps whatever was stored before, so a later empty summary
     * does not clear one already shown.
     */
    public void setContent(String title, String livecontent) {
        if (TextUtils.isEmpty(title)) {
            Log.e("123", "title内容为null");
        } else {
            this.title = title;
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }
        if (TextUtils.isEmpty(livecontent)) {
            Log.e("123", "简介内容为null");
        } else {
            this.content = livecontent;
            if (mContenttext != null) {
                mContenttext.setText(livecontent);
            }
        }
    }

    @Override
    public void loadData(LiveRoomMessageBean bean) {

    }

    @Override
    public void loadMore(LiveRoomMessageBean bean) {

    }

    @Override
    public void loadError(String errorText) {

    }
}
