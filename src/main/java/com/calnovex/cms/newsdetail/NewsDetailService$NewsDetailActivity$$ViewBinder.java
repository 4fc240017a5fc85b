/*
 * Binds the article screen's views into NewsDetailActivity's @Bind fields. Taps on the comment,
 * praise, favourite and share buttons and on the error layout go to its onClick(View) through a
 * debounced listener. Each lookup throws if its id is missing from the layout, and unbind sets the
 * stored fields back to null.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_news_detail_web, "field 'flNewsDetailWeb'");
        target.flNewsDetailWeb = finder.castView(view, R.id.fl_news_detail_web, "field 'flNewsDetailWeb'");
        view = finder.findRequiredView(source, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'");
        target.tvNewsDetailTitle = finder.castView(view, R.id.tv_news_detail_title, "field 'tvNewsDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_detail_info, "field 'tvNewsDetailInfo'");
        target.tvNewsDetailInfo = finder.castView(view, R.id.tv_news_detail_info, "field 'tvNewsDetailInfo'");
        view = finder.findRequiredView(source, R.id.btn_detail_comment, "field 'btnDetailComment' and method 'onClick'");
        target.btnDetailComment = finder.castView(view, R.id.btn_detail_comment, "field 'btnDetailComment'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.btn_detail_praise, "field 'btnDetailPraise' and method 'onClick'");
        target.btnDetailPraise = finder.castView(view, R.id.btn_detail_praise, "field 'btnDetailPraise'");
        onClick(view, target);
        view = finder.findRequiredView(source, R.id.btn_detail_collect, "field 'btnDetailCollect' and method 'onClick'");
        target.btnDetailCollect = finder.castView(view, R.id.btn_detail_collect, "field 'btnDetailCollect'");
        onClick(view, target);
        // The share button gets a listener but no field, so it is looked up only to attach the
        // click and is never stored or cleared.
        view = finder.findRequiredView(source, R.id.btn_detail_share, "method 'onClick'");
        onClick(view, target);
        // The progress bar and the error layout resolve through a different R class from the other
        // ids.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
        onClick(view, target);
    }

    /**
     * Wraps target.onClick in a debounced listener; onClick then tells the buttons apart by the
     * tapped view's id.
     */
    private void onClick(View view, final T target) {
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind stored. NewsDetailActivity's network callbacks check
     * tvNewsDetailTitle, layoutError, btnDetailComment and btnDetailPraise for null to notice that
     * this has happened.
     */
    @Override
    public void unbind(T target) {
        target.flNewsDetailWeb = null;
        target.tvNewsDetailTitle = null;
        target.tvNewsDetailInfo = null;
        target.btnDetailComment = null;
        target.btnDetailPraise = null;
        target.btnDetailCollect = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
    }
}
