/*
 * Binds rows of replay broadcasts: title text, a Glide-loaded cover with a placeholder drawable,
 * and a divider hidden only on the last row.
 */
package com.calnovex.cms.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.live.bean.Livebean;
import com.zycx.jcrb.android.R;

public class RePlayListAdapter extends BaseQuickAdapter<Livebean.ReplayListBean, BaseViewHolder> {
    public RePlayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Livebean.ReplayListBean item) {
        helper.setText(R.id.text_title, item.getTitle());

        Glide.with(ReaderApplication.getInstace()).load(item.getImageUrl())
                .placeholder(R.drawable.image_bg_livefragment_placehold)
                .into((ImageView) helper.getView(R.id.image_content));

        // Divider visibility is set on each bind; with 5 items, row 4 hides it and rows 0 to 3
        // show it.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == getData().size() - 1) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
