/*
 * Feeds a grid of image thumbnails for one live-room message. setData stores the image list,
 * builds a matching list of preview entries that use each URL as both original and thumbnail, then
 * refreshes the grid. getView loads the image at each position into a cell 100 dp high. Tapping a
 * cell opens the ImagePreview viewer over the whole list, starting at that image. The constructor
 * is package-private.
 */
package com.calnovex.cms.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.util.DisplayUtil;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomGridAdapter extends BaseAdapter {
    private Context context;
    private List<LiveRoomMessageBean.ListBean.ImagesBean> list;
    /**
     * Kept in the same order as list, so a grid position is also this list's index for the
     * preview.
     */
    private ArrayList<ImageInfo> imageInfos;

    LiveRoomGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LiveRoomMessageBean.ListBean.ImagesBean> list) {
        this.list = list;
        imageInfos = new ArrayList<>();
        // setData needs a non-null list, since size() is called on it directly.
        for (int i = 0; i < list.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(list.get(i).getUrl());
            imageInfo.setThumbnailUrl(list.get(i).getUrl());
            imageInfos.add(imageInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData runs, the grid has no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the image entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated and its ImageView cached in a Viewholder tag; a reused cell reads
        // the holder back from the tag.
        Viewholder viewholder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_live_room_image_grid, null);
            viewholder = new Viewholder();
            viewholder.imageView = (ImageView) convertView.findViewById(R.id.image_content);

            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = viewholder.imageView.getLayoutParams();
        // Converts 100 dp to pixels for the screen density on every bind, so every cell has the
        // same height whatever image loads.
        layoutParams.height = DisplayUtil.dip2px(context, 100);
        viewholder.imageView.setLayoutParams(layoutParams);
        Glide.with(ReaderApplication.getInstace()).load(list.get(position).getUrl())
                .fitCenter()
                .into(viewholder.imageView);
        // The listener is replaced on each bind, so a tap opens the preview at this cell's current
        // position.
        viewholder.imageView.setOnClickListener(v -> {
            ImagePreview.getInstance()
                    // 上下文
                    .setContext(context)

                    // 数据源
                    .setImageInfoList(imageInfos)

                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(position)

                    // 设置是否显示下载按钮
                    .setShowDownButton(false)

                    // 开启预览
                    .start();
        });


        return convertView;
    }

    class Viewholder {
        ImageView imageView;

    }
}
