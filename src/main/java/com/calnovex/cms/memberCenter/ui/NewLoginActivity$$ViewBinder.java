/*
 * Binds NewLoginActivity's phone field, password field and login button to their views. Clicks on
 * the login button, the register link and the forget link all go to the activity's single onClick,
 * which tells them apart by view id. Each listener is a DebouncingOnClickListener, so a second tap
 * that follows the first at once is dropped. unbind clears the three fields, while the click
 * listeners stay on the views.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
        target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
        view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
        target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
        // A single lookup serves both the field and the listener, which is why the message names
        // both.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The register and forget links have no fields, so only their listeners are set and unbind
        // leaves nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtLoginPhone = null;
        target.edtLoginPassword = null;
        target.btnLogin = null;
    }
}
