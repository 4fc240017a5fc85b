/*
 * Wires the live detail screen's views into the target activity's fields by id, and routes taps on
 * some of them to the activity's single onClick(View). bind looks up each view with
 * findRequiredView, which throws when the id is absent from the inflated layout. castView then
 * converts the view to the field's declared type; the quoted text only feeds their error messages.
 * Views whose description mentions method 'onClick' also get a debounced listener. unbind clears
 * every field that bind stored, so afterwards the activity's view fields read null.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view and then casts and
        // stores it, and the order in which the pairs run decides which fields are already set if
        // a later lookup throws.
        View view;
        // Refresh prompt group: the alert text, the start button and the background image are
        // plain fields; only their container, bound next, takes taps.
        view = finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        target.tvRefreshAlert = finder.castView(view, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
        view = finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        target.btnRefreshStart = finder.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'");
        view = finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        target.imgRefreshBg = finder.castView(view, R.id.img_refresh_bg, "field 'imgRefreshBg'");
        // This description names both the field and the click method, so once stored the container
        // also gets the debounced listener.
        view = finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
        target.layoutLiveRefresh = finder.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
        onClick(view, target);
        // The back arrow gets the same shared listener, so the activity tells it apart from the
        // other taps only by its id.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        onClick(view, target);
        // Video area, play icon and full-screen icon are stored without listeners; taps for full
        // screen go to the fl_full_screen frame bound below instead.
        view = finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'");
        target.layout_live_video = finder.castView(view, R.id.layout_live_video, "field 'layout_live_video'");
        view = finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'");
        target.iv_live_play = finder.castView(view, R.id.iv_live_play, "field 'iv_live_play'");
        view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
        target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
        // The full-screen frame forwards taps to onClick.
        view = finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
        target.fl_full_screen = finder.castView(view, R.id.fl_full_screen, "field 'fl_full_screen'");
        onClick(view, target);
        // Title and timing rows, with the start time, total time and participant count labels; all
        // are plain fields with no listeners.
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
        target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
        view = finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'");
        target.layout_live_title = finder.castView(view, R.id.layout_live_title, "field 'layout_live_title'");
        view = finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'");
        target.layout_live_time = finder.castView(view, R.id.layout_live_time, "field 'layout_live_time'");
        view = finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        target.tv_live_startTime = finder.castView(view, R.id.tv_live_startTime, "field 'tv_live_startTime'");
        view = finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        target.tv_live_totalTime = finder.castView(view, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
        view = finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'");
        target.tv_join_count = finder.castView(view, R.id.tv_join_count, "field 'tv_join_count'");
        view = finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        target.tv_live_joinnum = finder.castView(view, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
        // The not-started panel, with its reminder button and start time; btn_startAlert gets no
        // click listener here.
        view = finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        target.layout_live_notstart = finder.castView(view, R.id.layout_live_notstart, "field 'layout_live_notstart'");
        view = finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'");
        target.btn_startAlert = finder.castView(view, R.id.btn_startAlert, "field 'btn_startAlert'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        // The play frame, not the iv_live_play icon, is the view that receives taps.
        view = finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
        target.fl_live_play = finder.castView(view, R.id.fl_live_play, "field 'fl_live_play'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'");
        target.rf_top_living = finder.castView(view, R.id.rf_top_living, "field 'rf_top_living'");
        // The player surface, its media controller and the controller's progress bar, bound as
        // plain fields.
        view = finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        target.plVideoTextureView = finder.castView(view, R.id.plVideoTextureView, "field 'plVideoTextureView'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
        target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
        // The header background and the description use ids whose names differ from their fields;
        // the id picks the view, and the field name only picks where it is stored.
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        target.ivLiveHeader = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
        view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        target.mediacontroller_progress = finder.castView(view, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        target.tvLiveDescription = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
        view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
        target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
        // The description toggle image is tap-enabled.
        view = finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
        target.img_live_desc_show = finder.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'");
        onClick(view, target);
        // The error layout id resolves through a different R class from the rest; a tap on it also
        // reaches onClick.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
        onClick(view, target);
        // The content container and the detail view pager, stored without listeners.
        view = finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'");
        target.layoutLivingContent = finder.castView(view, R.id.layout_living_content, "field 'layoutLivingContent'");
        view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        // Bottom bar: back, the live tab, the discussion tab, comment and share all forward taps
        // to onClick.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        onClick(view, target);
        // The header and its top image are looked up last, so if any earlier lookup threw, these
        // two stay unset.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        target.seeListItemDetailHeader = finder.castView(view, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
        view = finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
        target.ivHeaderTop = finder.castView(view, R.id.iv_header_top, "field 'ivHeaderTop'");
    }

    /**
     * Gives the view a listener that hands the tapped view to target.onClick. target is final so
     * that the anonymous listener can hold it.
     */
    private void onClick(View view, final T target) {
        // In ButterKnife, DebouncingOnClickListener shares one enabled flag across all such
        // listeners. After a tap it drops further taps until the main thread runs the re-enable
        // step that the first tap posted, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The raw view is passed through, so onClick must branch on p0's id.
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same fields that bind set, in the same order. The click listeners are not touched
     * here.
     */
    @Override
    public void unbind(T target) {
        // After this the activity's view fields read null, which callbacks that finish late can
        // test before they touch a view.
        target.tvRefreshAlert = null;
        target.btnRefreshStart = null;
        target.imgRefreshBg = null;
        target.layoutLiveRefresh = null;
        target.iv_back = null;
        target.layout_live_video = null;
        target.iv_live_play = null;
        target.iv_full_screen = null;
        target.fl_full_screen = null;
        target.tv_live_title = null;
        target.layout_live_title = null;
        target.layout_live_time = null;
        target.tv_live_startTime = null;
        target.tv_live_totalTime = null;
        target.tv_join_count = null;
        target.tv_live_joinnum = null;
        target.layout_live_notstart = null;
        target.btn_startAlert = null;
        target.tv_start_time = null;
        target.fl_live_play = null;
        target.rf_top_living = null;
        target.plVideoTextureView = null;
        target.media_controller = null;
        target.ivLiveHeader = null;
        target.mediacontroller_progress = null;
        target.tvLiveDescription = null;
        target.layout_des = null;
        target.img_live_desc_show = null;
        target.layoutError = null;
        target.layoutLivingContent = null;
        target.viewpagerDetailFragmentContent = null;
        target.seeListItemDetailFragmentContent = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
        target.seeListItemDetailHeader = null;
        target.ivHeaderTop = null;
    }
}
