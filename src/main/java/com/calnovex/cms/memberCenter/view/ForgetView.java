/*
 * Screen callback that receives the Account once the forget flow finishes.
 */
package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.memberCenter.beans.Account;

public interface ForgetView extends BaseView {
    void forgetComplete(Account account);
}
