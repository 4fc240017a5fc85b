package com.calnovex.cms.home.view;

/**
 * What the YouZan mall's presenter answers: a guest token, or a member's sign-in (JSON, as
 * YouZanBean reads it).
 */
public interface YouZanView {
    void initTokenView(String result);

    void loginView(String loginResult);
}
