/*
 * Binds the sub-column chip's text view into the adapter's ViewHolder when the holder is built,
 * and clears it on unbind. A missing view makes binding fail rather than leaving the field null.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends com.calnovex.cms.newsdetail.NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
        target.spSubColumnGvItem = finder.castView(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    }

    @Override
    public void unbind(T target) {
        target.spSubColumnGvItem = null;
    }
}
