/*
 * Binds each chat message row in a recycler list. The sender name and message text go into two
 * text views. The sender's avatar is loaded with Glide, center-cropped, faded in and drawn as a
 * circle through GlideCircleTransform. The row layout is passed to the constructor.
 */
package com.calnovex.cms.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.utils.GlideCircleTransform;
import com.zycx.jcrb.android.R;

public class ChatRoomRecyclerAdapter extends BaseQuickAdapter<ChatRoomMessagebean.ListBean, BaseViewHolder> {
    public ChatRoomRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessagebean.ListBean item) {
        helper.setText(R.id.textview_name, item.getUserName())
                .setText(R.id.text_content, item.getContent());

        // Glide is bound to the application object, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(ReaderApplication.getInstace()).load(item.getUserImg())
                .centerCrop()
                .crossFade()
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.imageview_header));


    }
}
