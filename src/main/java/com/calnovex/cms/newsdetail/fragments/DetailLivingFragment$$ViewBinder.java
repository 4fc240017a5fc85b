/*
 * Binds the live fragment's list and no-data text by id when bind runs, and nulls both in unbind;
 * findRequiredView fails the bind when either id is absent from the inflated layout.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class DetailLivingFragment$$ViewBinder<T extends DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_living_list, "field 'lvLivingList'");
        target.lvLivingList = finder.castView(view, R.id.lv_living_list, "field 'lvLivingList'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the list is null, which the fragment's hideLoading checks before touching
        // it.
        target.lvLivingList = null;
        target.tvNoData = null;
    }
}
