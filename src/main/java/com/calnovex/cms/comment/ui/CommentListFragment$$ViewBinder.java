/*
 * Connects CommentListFragment's two bound fields to their views: bind looks up lv_comment_list
 * and tv_no_data in source, failing when either is absent, and casts each to its field's type;
 * unbind sets both fields back to null.
 */
package com.calnovex.cms.comment.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_comment_list, "field 'lvCommentList'");
        target.lvCommentList = finder.castView(view, R.id.lv_comment_list, "field 'lvCommentList'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        target.lvCommentList = null;
        target.tvNoData = null;
    }
}
