package com.calnovex.cms.askbarPlus.bean;

/**
 * The ask bar a question is in: its id, its top image and the member who answers in it.
 */
public class AskBarQuestionDetailBean {
    private int askbarID;
    private int answerID;
    private String imgUrl;

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
