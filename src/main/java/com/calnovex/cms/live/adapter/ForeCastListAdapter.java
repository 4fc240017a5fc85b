/*
 * Binds rows of upcoming live broadcasts, each with a title, start time, cover image and reserve
 * button. The button's first state comes from a comma-separated ID string in shared preferences.
 * Tapping it reports the row's live ID to ClickYuyueListener and flips the label and background at
 * once. The adapter only reads the stored string and writes nothing back. Each row shows the
 * forecast overlay and hides the play icon, and only the last row hides its divider.
 */
package com.calnovex.cms.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.calnovex.cms.util.DateUtils;
import com.zycx.jcrb.android.R;

public class ForeCastListAdapter extends BaseQuickAdapter<Livebean.PreListBean, BaseViewHolder> {

    /**
     * Receives the row's live ID on each tap; while it is null, taps do nothing.
     */
    public ClickYuyueListener listener;

    public interface ClickYuyueListener {
        void clickYuyue(int id);

        void cancleYuyue(int id);
    }

    public ForeCastListAdapter(int layoutResId, ClickYuyueListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Livebean.PreListBean item) {

        helper.setText(R.id.text_title, item.getTitle())
                .setText(R.id.tv_time, DateUtils.IsTime(item.getBeginTime()) + "开播");

        // Runs on every bind, before the static lookup below, with the file name under which
        // reservations are kept.
        SharedPreferencesUtil.newInstance(ReaderApplication.context, "live_yuyue_file_name");


        // Reserved live IDs are kept together as one string under this key, each followed by a comma.
        String yuyue = SharedPreferencesUtil.getString("live_yuyue_key", "");

        // A row shows as reserved when its ID is one of the stored ones.
        if (("," + yuyue).contains("," + item.getLiveID() + ",")) {
            // Reserved branch. The leading comma lets the first ID match too: with stored
            // "12,305," and ID 5, ",12,305," does not contain ",5,", while ID 12 matches ",12,".
            setView(helper, mContext.getResources().getString(R.string.isyuyue), R.drawable.bg_yuyue_1);
        } else {
            setView(helper, mContext.getResources().getString(R.string.yuyue), R.drawable.bg_yuyue);

        }

        Glide.with(ReaderApplication.getInstace()).load(item.getImageUrl())
                .placeholder(R.drawable.image_bg_livefragment_placehold)
                .into((ImageView) helper.getView(R.id.image_content));

        helper.setVisible(R.id.iv_play, false);
        helper.setVisible(R.id.rl_forecast, true);
        helper.setVisible(R.id.iv_zhezhao, true);
        // Only the row whose position equals size minus one hides its divider; with 4 items, only
        // position 3 hides it.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == getData().size() - 1) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }

        helper.getView(R.id.tv_yuyue).setOnClickListener(v -> {
            if (listener != null) {
                TextView mYuyue = helper.getView(R.id.tv_yuyue);

                // The current label decides the action, not the stored string. A label equal to
                // the unreserved text means reserve, and anything else means cancel. The view
                // switches right after the listener call, without waiting on any result.
                if (mYuyue.getText().equals(mContext.getResources().getString(R.string.yuyue))) {
                    listener.clickYuyue(item.getLiveID());
                    setView(helper, mContext.getResources().getString(R.string.isyuyue), R.drawable.bg_yuyue_1);
                } else {
                    listener.cancleYuyue(item.getLiveID());
                    setView(helper, mContext.getResources().getString(R.string.yuyue), R.drawable.bg_yuyue);

                }

            }
        });

    }

    /**
     * Sets label and background together so the two always show the same state.
     */
    private void setView(BaseViewHolder helper, String text, int background) {
        helper.setText(R.id.tv_yuyue, text);
        helper.getView(R.id.tv_yuyue).setBackgroundResource(background);

    }
}
