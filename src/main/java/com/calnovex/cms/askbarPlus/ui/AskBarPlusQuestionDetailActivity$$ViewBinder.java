/*
 * Binds the question-detail screen's layout views into the activity's fields. bind looks up each
 * view by resource id in the source, casts it to the field's type and assigns it to the target.
 * unbind clears the same twelve fields so the activity stops holding those views. The quoted field
 * name passed with each lookup is only the label ButterKnife puts in its error message when a
 * lookup or cast fails.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class AskBarPlusQuestionDetailActivity$$ViewBinder<T extends AskBarPlusQuestionDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused across the lookups. A required lookup throws when the id
        // is absent from the inflated layout, so every id below must exist in the screen's layout.
        View view;
        view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
        target.tvAskbarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'");
        target.lldetailBack = finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
        view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        target.edtAskbarPlusInputComment = finder.castView(view, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        target.llBtnDetailShare = finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        // This id is resolved from a different R class than the other lookups, so that class's
        // loading-indicator id must also be present in this layout.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
        target.avLoadingIndicatorView = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
        view = finder.findRequiredView(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        target.lvAskbarQuestionComment = finder.castView(view, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        view = finder.findRequiredView(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        target.llAskbarPlusDetailBottom = finder.castView(view, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = finder.castView(view, R.id.content_botom, "field 'contentBotom'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is nulled here, and only those: header views that the
        // activity finds on its own are not touched.
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
