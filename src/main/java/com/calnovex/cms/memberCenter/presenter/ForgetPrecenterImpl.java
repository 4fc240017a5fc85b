/*
 * Sends a phone number's new-password request and hands the answer to the view as an Account.
 */
package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.ForgetView;

import java.util.HashMap;

/**
 * Sets a new password for a phone number.
 */
public class ForgetPrecenterImpl {

    private final ForgetView forgetView;

    public ForgetPrecenterImpl(ForgetView forgetView) {
        this.forgetView = forgetView;
    }

    public void forgetPwd(HashMap forgetInfo) {
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        // forgetInfo goes into the request as given; this class checks none of its entries.
        BaseService.getInstance().enqueue(api.getForgetPwd(api.getForgetPwdUrl(), forgetInfo), new ViewCallBack(forgetView) {
            @Override
            void answer(String result) {
                // The view gets null when the answer is not account JSON, and may otherwise get an
                // account whose success is false.
                forgetView.forgetComplete(Account.objectFromData(result));
            }
        });
    }
}
