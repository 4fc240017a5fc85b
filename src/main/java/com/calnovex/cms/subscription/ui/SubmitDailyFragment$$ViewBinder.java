/*
 * Ties SubmitDailyFragment's three view fields to their views. bind looks each one up in source
 * and assigns it to the target, and unbind sets each field back to null, so the fields are usable
 * only between the two calls.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class SubmitDailyFragment$$ViewBinder<T extends SubmitDailyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found by id and then cast to the field's type. A missing view makes the
        // lookup fail, and the quoted field name appears in the message.
        view = finder.findRequiredView(source, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
        target.listView_subscribe_fragment = finder.castView(view, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the fragment's hold on the old views until the next bind
        // fills them again.
        target.listView_subscribe_fragment = null;
        target.contentInitProgressbar = null;
        target.layout_error = null;
    }
}
