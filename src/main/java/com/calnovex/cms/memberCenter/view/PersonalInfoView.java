/*
 * Screen callbacks for personal info: showing the error layout, and the result string of a change.
 */
package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.base.BaseView;

public interface PersonalInfoView extends BaseView {
    void setLayoutErrorShow(boolean isShow);

    void modifyInfo(String result);
}
