/*
 * Screen callbacks for registration: the resulting Account, plus the result strings for the invite
 * code, the validate code and the forgotten password.
 */
package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.memberCenter.beans.Account;

public interface RegistView extends BaseView {
    void registComplete(Account account);

    void registInvitedCode(String result);

    void loadvalidateCode(String result);

    void forgetPwd(String result);
}
