package com.calnovex.cms.askbarPlus.bean;

/**
 * Questions of an ask bar, as the servers answer them.
 */
public class AskBarPlusQuestListResponse {

    /**
     * A question and its answer: who asked and answered (names, face images), when, what, and the
     * praises the answer has. Times are "yyyy-MM-dd HH:mm:ss".
     */
    public static class ListEntity {
        private int qid;
        private String askUserName;
        private String askFaceUrl;
        private String content;
        private String createTime;
        private String answerName;
        private String answerFaceUrl;
        private String answerContent;
        private String answerTime;
        private int praiseCount;

        public int getQid() {
            return qid;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
