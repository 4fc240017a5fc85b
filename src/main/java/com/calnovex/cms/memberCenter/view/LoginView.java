package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.memberCenter.beans.Account;

public interface LoginView {
    /**
     * @param account the server's answer, or null when none came
     */
    void loginComplete(Account account, boolean isLoginOthers);
}
