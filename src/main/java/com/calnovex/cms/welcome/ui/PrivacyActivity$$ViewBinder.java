/*
 * Binds PrivacyActivity's views from the layout into its public fields. The five buttons are wired
 * to the activity's onClick through debounced listeners; the two layouts, the content text and the
 * checkbox get fields only. unbind sets the same nine fields back to null so the target no longer
 * holds those views.
 */
package com.calnovex.cms.welcome.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn: first for the field cast, then, for buttons,
        // for the listener.
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so every bound id has to exist.
        view = finder.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
        target.btn_privacy_cancel = finder.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'");
        // DebouncingOnClickListener lets one click through and ignores others until the main
        // thread has moved on, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
        target.btn_privacy_ok = finder.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
        target.btn_privacy_privacy = finder.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
        target.btn_privacy_use = finder.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener here: layout_des and layout_privacy_container are only shown and hidden by
        // the activity.
        view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
        target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
        view = finder.findRequiredView(source, R.id.layout_privacy_container, "field 'layout_privacy_container'");
        target.layout_privacy_container = finder.castView(view, R.id.layout_privacy_container, "field 'layout_privacy_container'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_content and cb_agreement are bound without click listeners; the activity sets the
        // checkbox's change listener itself.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
        target.cb_agreement = finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
    }

    /**
     * Clears exactly the fields bind assigned; the click listeners stay on the views and still
     * refer to target.
     */
    @Override
    public void unbind(T target) {
        target.btn_privacy_cancel = null;
        target.btn_privacy_ok = null;
        target.btn_privacy_privacy = null;
        target.btn_privacy_use = null;
        target.layout_des = null;
        target.layout_privacy_container = null;
        target.btn_close = null;
        target.tv_content = null;
        target.cb_agreement = null;
    }
}
