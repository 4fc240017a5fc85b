/*
 * Binds PersonalInfoActivity's avatar image and its nickname, phone and welcome texts to their
 * views. Clicks on the change-phone and logout buttons go to the activity's onClick, which
 * dispatches on the view id. Both buttons get a DebouncingOnClickListener, so a quick second tap
 * is ignored. The buttons have no fields, so their lookup messages name only the method, and
 * unbind clears just the four fields, leaving the listeners on the views.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_personal_avatar, "field 'imgPersonalAvatar'");
        target.imgPersonalAvatar = finder.castView(view, R.id.img_personal_avatar, "field 'imgPersonalAvatar'");
        view = finder.findRequiredView(source, R.id.tv_personal_nickname, "field 'tvPersonalNickname'");
        target.tvPersonalNickname = finder.castView(view, R.id.tv_personal_nickname, "field 'tvPersonalNickname'");
        view = finder.findRequiredView(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        target.tvPersonalPhone = finder.castView(view, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        view = finder.findRequiredView(source, R.id.tv_personal_welcome, "field 'tvPersonalWelcome'");
        target.tvPersonalWelcome = finder.castView(view, R.id.tv_personal_welcome, "field 'tvPersonalWelcome'");
        // If the layout lacks this id, findRequiredView makes bind fail, naming the method in its
        // message.
        view = finder.findRequiredView(source, R.id.btn_personal_change_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_personal_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgPersonalAvatar = null;
        target.tvPersonalNickname = null;
        target.tvPersonalPhone = null;
        target.tvPersonalWelcome = null;
    }
}
