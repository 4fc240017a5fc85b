/*
 * Binds each live-room message: author, text, formatted publish time and a fixed host avatar. The
 * image count decides the rest. With no images, both image views are left as they are. With one
 * image, a single ImageView shows it and opens a one-image preview when tapped. With two or more,
 * a grid is filled through a new LiveRoomGridAdapter.
 */
package com.calnovex.cms.live.adapter;

import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.founder.shuiyunbao.R;
import com.google.gson.Gson;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.widget.MyGridView;

import java.util.ArrayList;

public class LiveRoomRecyclerAdapter extends BaseQuickAdapter<LiveRoomMessageBean.ListBean, BaseViewHolder> {
    /**
     * Holds only the grid adapter built for the most recent row with several images.
     */
    private LiveRoomGridAdapter liveRoomGridAdapter;
    /**
     * Rebuilt on each tap of a single image and holds just that image.
     */
    private ArrayList<ImageInfo> imageInfos;
    private Gson gson = new Gson();

    public LiveRoomRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomMessageBean.ListBean item) {
        // Each holder is kept out of recycling, so views made visible for one message are not
        // reused for another.
        helper.setIsRecyclable(false);
        helper.setText(com.zycx.jcrb.android.R.id.username, item.getCreateUser())
                .setText(com.zycx.jcrb.android.R.id.liveroom_content, item.getText())
                .setText(com.wang.avi.R.id.time, DateUtils.setData(item.getPublishTime()))
                .setImageResource(R.id.user_header_url_iv, com.zycx.jcrb.android.R.drawable.icon_zhuchi_header);

        ImageView mImageview = helper.getView(com.zycx.jcrb.android.R.id.liveroom_image);
        MyGridView mGrideView = helper.getView(com.zycx.jcrb.android.R.id.image_grid);

        // getImages() must not be null here, since size() is called on it directly. With zero
        // images, the method returns before touching either image view.
        if (item.getImages().size() == 0) {
            return;
        } else if (item.getImages().size() == 1) {

            LiveRoomMessageBean.ListBean.ImagesBean imagesBean = item.getImages().get(0);

            mImageview.setVisibility(View.VISIBLE);
            Glide.with(ReaderApplication.getInstace()).load(imagesBean.getUrl()).into(mImageview);
            // Each tap builds a fresh one-element list that uses the same URL as thumbnail and
            // original.
            mImageview.setOnClickListener(v -> {

                imageInfos = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imagesBean.getUrl());
                imageInfo.setOriginUrl(imagesBean.getUrl());
                imageInfos.add(imageInfo);

                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setImageInfoList(imageInfos)

                        // 设置是否显示下载按钮
                        .setShowDownButton(false)
                        // 开启预览
                        .start();

            });
        } else {
            mGrideView.setVisibility(View.VISIBLE);
            // Builds a new grid adapter on each bind, so each row with several images gets its own
            // adapter and data.
            liveRoomGridAdapter = new LiveRoomGridAdapter(mContext);
            liveRoomGridAdapter.setData(item.getImages());
            mGrideView.setAdapter(liveRoomGridAdapter);
        }
    }

}
