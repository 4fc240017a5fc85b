package com.calnovex.cms.base;

import android.os.Bundle;

import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;

/**
 * Base of the article screens that write comments on the article they show: setCommitData names
 * it (and the comment to reply to), the comment sheet and submit flow are CommentBaseActivity's.
 */
public abstract class CommentNewsDetailBaseActivity extends CommentBaseActivity {

    public CommentNewsDetailBaseActivity() {
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
    }

    public void setCommitData(int parentID, int newsID, String topic, String hint, int sourceType, int articleType) {
        commitBundle = new Bundle();
        commitBundle.putInt("newsid", newsID);
        commitBundle.putString("topic", topic);
        commitBundle.putInt("sourceType", sourceType);
        commitBundle.putInt("articleType", articleType);
        setCommitData(parentID, hint);
    }

    /**
     * The article screens show no list of comments to reload.
     */
    @Override
    protected void updataCommentList(boolean isUpdata) {
    }
}
