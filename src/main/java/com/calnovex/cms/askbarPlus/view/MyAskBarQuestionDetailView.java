package com.calnovex.cms.askbarPlus.view;

import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.base.BaseView;

/**
 * A screen that shows an ask-bar question with its answer.
 */
public interface MyAskBarQuestionDetailView extends BaseView {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity question, AskBarQuestionDetailBean askBar);
}
