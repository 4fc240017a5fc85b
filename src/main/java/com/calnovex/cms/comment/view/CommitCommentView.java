package com.calnovex.cms.comment.view;

import com.calnovex.cms.base.BaseView;

/**
 * A screen that submits comments.
 */
public interface CommitCommentView extends BaseView {
    /**
     * @param noAudit the server's answer on review; -1 when the comment did not go through
     */
    void isCommitCommentSucess(boolean isSuccess, int noAudit);
}
