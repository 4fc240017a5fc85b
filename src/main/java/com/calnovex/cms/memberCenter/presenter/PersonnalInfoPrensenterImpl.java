/*
 * Sends a change of the member's login details to the server and passes the server's answer to the
 * PersonalInfoView, with ViewCallBack showing and hiding the view's loading around the request.
 * initialized does nothing here, so modifyLoginInfo is the one call that does any work.
 */
package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.PersonalInfoView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * Changes the member's details (the bound phone) on the server.
 */
public class PersonnalInfoPrensenterImpl implements Presenter {

    private final PersonalInfoView personalInfoView;

    public PersonnalInfoPrensenterImpl(PersonalInfoView personalInfoView) {
        this.personalInfoView = personalInfoView;
    }

    @Override
    public void initialized() {

    }

    public void modifyLoginInfo(HashMap modifyInfo) {
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        // On failure ViewCallBack hands null to answer, so modifyInfo receives either the server's
        // text or null.
        BaseService.getInstance().enqueue(api.modifyLoginInfo(api.getModifyLoginUrl(), modifyInfo), new ViewCallBack(personalInfoView) {
            @Override
            void answer(String result) {
                personalInfoView.modifyInfo(result);
            }
        });
    }
}
