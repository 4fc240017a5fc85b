/*
 * Wires the special-topic activity's views for ButterKnife. bind finds each required view in
 * source and casts it into the matching activity field. Four of these views also get a listener
 * that forwards to target.onClick, where a switch on the view id picks the action. A view missing
 * from source makes findRequiredView throw, with the field named in the message. unbind nulls the
 * six fields but leaves the listeners in place, and the activity's network callbacks test
 * contentInitProgressbar for null to notice this.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class NewsSpecialActivity$$ViewBinder<T extends com.calnovex.cms.newsdetail.NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'");
        target.lvSpecial = finder.castView(view, R.id.lv_special, "field 'lvSpecial'");

        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");

        view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a quick double tap cannot share or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");

        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
        target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view gets only a listener and no field; onClick closes the screen for its id.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lvSpecial = null;
        target.contentInitProgressbar = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.layout_error = null;
        target.img_right_submit = null;
    }
}
