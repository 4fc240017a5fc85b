/*
 * Connects CountryCodeChoiceActivity's rvCountryCode and indexBarCountryCode fields to their
 * views. bind looks each view up by id as a required view and casts it to the field's type. unbind
 * sets both fields back to null.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class CountryCodeChoiceActivity$$ViewBinder<T extends CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view that is missing from the layout makes bind fail, with this field name in
        // the message.
        view = finder.findRequiredView(source, R.id.rv_country_code, "field 'rvCountryCode'");
        target.rvCountryCode = finder.castView(view, R.id.rv_country_code, "field 'rvCountryCode'");
        view = finder.findRequiredView(source, R.id.index_bar_country_code, "field 'indexBarCountryCode'");
        target.indexBarCountryCode = finder.castView(view, R.id.index_bar_country_code, "field 'indexBarCountryCode'");
    }

    @Override
    public void unbind(T target) {
        target.rvCountryCode = null;
        target.indexBarCountryCode = null;
    }
}
