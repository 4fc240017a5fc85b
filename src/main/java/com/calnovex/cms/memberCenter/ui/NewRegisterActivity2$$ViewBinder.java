/*
 * Binds the register screen's views to the activity's fields and clicks, and clears those fields
 * again. bind looks up each required view by id in source and casts it into the matching target
 * field. For the back image, the register button, the get-code layout and the country-code text,
 * it also attaches a debouncing listener that forwards to target.onClick. unbind sets the same
 * thirteen fields to null. bind must run before the activity touches any bound field, and a view
 * missing from the layout makes findRequiredView fail with the quoted description.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

/**
 * T is the register activity or a subclass; the binder writes its package-visible view fields
 * directly and calls its onClick.
 */
public class NewRegisterActivity2$$ViewBinder<T extends NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, so each listener must be set right after its own lookup
        // and before the next lookup reassigns view.
        View view;
        // The quoted text names the field and method and goes into the error raised when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = finder.castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has handled it, so a double tap calls onClick once; onClick then tells the four
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here until the next listener, lookups only fill fields and attach no click handler.
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        target.layRegistPwdOne = finder.castView(view, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        target.layRegistPwdTwo = finder.castView(view, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        target.layRegistSharetoCode = finder.castView(view, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        target.edtRegistShareTToCode = finder.castView(view, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
        target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
        target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
        view = finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'");
        target.edtRegistCode = finder.castView(view, R.id.edt_regist_code, "field 'edtRegistCode'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'");
        target.tvGetGode = finder.castView(view, R.id.tv_get_code, "field 'tvGetGode'");
        view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
        target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Every field set in bind is cleared here, so a field added to bind must also be added here.
     */
    @Override
    public void unbind(T target) {
        target.imgLeftNavagationBack = null;
        target.layRegistPwdOne = null;
        target.layRegistPwdTwo = null;
        target.layRegistSharetoCode = null;
        target.edtRegistPwdOne = null;
        target.edtRegistPwdTwo = null;
        target.edtRegistShareTToCode = null;
        target.btnRegist = null;
        target.layoutGetCode = null;
        target.editPhoneNum = null;
        target.edtRegistCode = null;
        target.tvGetGode = null;
        target.tvLoginCountryCode = null;
    }
}
