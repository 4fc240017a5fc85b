/*
 * Fetches one ask-bar question with its ask bar and hands both to the attached view, or passes the
 * raw answer to showError. getAskBarQuestionDetail keeps the request's Call so detachView can
 * cancel it. Both callbacks check the view first, because detachView sets it to null.
 */
package com.calnovex.cms.askbarPlus.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionDetailView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zycx.jcrb.android.R;

import retrofit2.Call;

/**
 * Loads an ask-bar question: getAskPlusQuestionDetail answers {"question": {...}, "askbar":
 * {askbarID, answerID, imgUrl}}.
 */
public class MyAskBarQuestionDetailIml {

    private MyAskBarQuestionDetailView view;
    private Call call;

    public MyAskBarQuestionDetailIml(MyAskBarQuestionDetailView view) {
        this.view = view;
    }

    private String getAskBarQuestionDetailUrl(String qid) {
        return "http://api.news-service.example/api/getAskPlusQuestionDetail?&"
                + ReaderApplication.getInstace().getString(R.string.sid) + "&qid=" + qid;
    }

    public void getAskBarQuestionDetail(String qid) {
        // Each call overwrites the stored Call, so detachView cancels only the latest request.
        call = BaseService.getInstance().simpleGetRequest(getAskBarQuestionDetailUrl(qid), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A callback can still arrive after detachView; with no view, the result is
                // dropped.
                if (view == null) {
                    return;
                }
                try {
                    // getAsJsonObject and Gson throw RuntimeException subclasses when the answer
                    // is not a JSON object or does not fit the beans, and the catch below turns
                    // those into showError with the raw text.
                    JsonObject answer = JsonParser.parseString(result).getAsJsonObject();
                    Gson gson = new Gson();
                    view.getAskBarPlusQuestionDetail(
                            gson.fromJson(answer.get("question"), AskBarPlusQuestListResponse.ListEntity.class),
                            gson.fromJson(answer.get("askbar"), AskBarQuestionDetailBean.class));
                } catch (RuntimeException e) {
                    view.showError(result);
                }
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.showError(result);
                }
            }
        });
    }

    /** Forgets the screen and cancels the request in flight. */
    public void detachView() {
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
