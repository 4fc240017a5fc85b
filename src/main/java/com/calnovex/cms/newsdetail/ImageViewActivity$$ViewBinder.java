/*
 * Wires the views of ImageViewActivity's layout into its fields and routes their clicks to its
 * single onClick method. bind looks each id up in source with findRequiredView, narrows it to the
 * field's type with castView and assigns it to target. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards the tapped view, and onClick tells the views apart by
 * id. unbind clears the same fields. Both methods write the activity's fields directly, so those
 * fields must stay non-private and in this package, and bind can only work once the layout holding
 * these ids exists.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

/**
 * ButterKnife finds this class by the target's class name plus "$$ViewBinder". The bound T lets a
 * subclass of ImageViewActivity reuse this binder, because every assignment goes through fields
 * declared on ImageViewActivity.
 */
public class ImageViewActivity$$ViewBinder<T extends com.calnovex.cms.newsdetail.ImageViewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed order and stop at the first failure, leaving earlier fields already
     * set. A missing id makes findRequiredView throw, and a view of another type makes castView
     * throw, each with the quoted description in the message. A layout change that drops or
     * retypes one of these ids therefore fails here, not later as a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // layoutError is declared as a plain View, so the found view is assigned without castView.
        // Its id comes from a different R class than the other lookups.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = view;
        // DebouncingOnClickListener keeps one flag shared by all its instances. After a click it
        // posts a reset to the main thread, and any debounced click that arrives before that reset
        // runs is dropped, even one on another button. A rapid double tap therefore reaches
        // onClick once, and every listener here forwards to the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling take only the find-and-cast pair. The description names the
        // field, so an error message points at the declaration to change.
        view = finder.findRequiredView(source, R.id.image_viewpager, "field 'imageViewpager'");
        target.imageViewpager = finder.castView(view, R.id.image_viewpager, "field 'imageViewpager'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        // A description naming both a field and a method marks a view that is bound and also
        // clickable. The cast type is inferred from the field's declaration in ImageViewActivity,
        // here an ImageButton.
        view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
        target.imgBtnDetailPhotoDownload = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeade'");
        target.tvPageHeade = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeade'");
        view = finder.findRequiredView(source, R.id.img_back_view, "field 'img_back_view' and method 'onClick'");
        target.img_back_view = finder.castView(view, R.id.img_back_view, "field 'img_back_view'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_image_view_share, "field 'img_image_view_share' and method 'onClick'");
        target.img_image_view_share = finder.castView(view, R.id.img_image_view_share, "field 'img_image_view_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        target.tvImgDetailTitleAd = finder.castView(view, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        view = finder.findRequiredView(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        target.tvImgDetailTitle = finder.castView(view, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        target.tvImgDetailContent = finder.castView(view, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        view = finder.findRequiredView(source, R.id.text_image_scrollview, "field 'textImageScrollview'");
        target.textImageScrollview = finder.castView(view, R.id.text_image_scrollview, "field 'textImageScrollview'");
        view = finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.llDetailBottom = finder.castView(view, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = finder.castView(view, R.id.content_botom, "field 'contentBotom'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
        target.llDetailBack = finder.castView(view, R.id.lldetail_back, "field 'llDetailBack'");
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
        target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The praise and praise-cancel buttons are bound as separate clickable views. showPriseBtn
        // in the activity keeps only one of them visible at a time.
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
        target.imgDetailPraise = finder.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
        target.imgDetailPraiseCancle = finder.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        target.tvDetailPraiseNum = finder.castView(view, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
        target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
        target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
        target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four containers get no listener. initView reads them to set their visibility, so
        // they are only usable after bind has run.
        view = finder.findRequiredView(source, R.id.linear_btn_detail_share, "field 'linear_btn_detail_share'");
        target.linear_btn_detail_share = finder.castView(view, R.id.linear_btn_detail_share, "field 'linear_btn_detail_share'");
        view = finder.findRequiredView(source, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
        target.relative_comment_see_selector = finder.castView(view, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
        view = finder.findRequiredView(source, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
        target.linear_comment_viewer = finder.castView(view, R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
        view = finder.findRequiredView(source, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
        target.linear_selector_comment_back = finder.castView(view, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
        // The whole input-bar LinearLayout is the tap target. Its click reaches onClick, which
        // opens the comment dialog.
        view = finder.findRequiredView(source, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic' and method 'onClick'");
        target.linear_edt_topic_input_topic = finder.castView(view, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // commentNumTV is public on the activity, but it is assigned here and cleared in unbind
        // just like the package-private fields.
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    }

    /**
     * Clears the same fields bind set, so the activity stops holding its views. The click
     * listeners set in bind stay on those views and keep a reference to target until the views
     * themselves are released. Any activity code that reads one of these fields after unbind gets
     * null.
     */
    @Override public void unbind(T target) {
        target.layoutError = null;
        target.imageViewpager = null;
        target.contentInitProgressbar = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownload = null;
        target.tvPageHeade = null;
        target.img_back_view = null;
        target.img_image_view_share = null;
        target.tvImgDetailTitleAd = null;
        target.tvImgDetailTitle = null;
        target.tvImgDetailContent = null;
        target.textImageScrollview = null;
        target.llDetailBottom = null;
        target.layoutDetailDownloadImage = null;
        target.contentBotom = null;
        target.llDetailBack = null;
        target.imgBtnCommentPublish = null;
        target.imgBtnCommontViewer = null;
        target.imgDetailPraise = null;
        target.imgDetailPraiseCancle = null;
        target.tvDetailPraiseNum = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.img_back = null;
        target.linear_btn_detail_share = null;
        target.relative_comment_see_selector = null;
        target.linear_comment_viewer = null;
        target.linear_selector_comment_back = null;
        target.linear_edt_topic_input_topic = null;
        target.commentNumTV = null;
    }
}
