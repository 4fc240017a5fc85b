package com.calnovex.cms.base;

import android.os.Bundle;

import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

/**
 * Base of the screens that write comments on what their extras name (newsid, topic, sourceType,
 * articleType): showCommentComit readies the sheet for a comment, or for a reply to the comment
 * that setCommitData named; the screen shows it; a comment sent is submitted, and the screen's
 * list reloads once it went through.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommitCommentView {

    protected Bundle commitBundle;
    protected CommitCommentPresenterIml commitCommentPresenterIml;
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;

    private boolean isReply = false;
    private int parentID = 0;
    private String replyHint;

    @Override
    protected void getBundleExtras(Bundle extras) {
        commitBundle = extras;
        getCommentBundleExtras(extras);
    }

    /**
     * The comment to reply to next, and the sheet's hint for the reply.
     */
    public void setCommitData(int parentID, String hint) {
        this.parentID = parentID;
        this.replyHint = hint;
    }

    public void showCommentComit(boolean isReply) {
        this.isReply = isReply;
        if (mMyBottomSheetDialog == null) {
            mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(this, new MyBottomSheetDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    submitComment(content);
                }
            });
        }
        mMyBottomSheetDialog.setHint(isReply ? replyHint : getString(R.string.speak_more));
    }

    private void submitComment(String content) {
        if (StringUtils.isBlank(content)) {
            ToastUtils.showShort(mContext, getString(R.string.comment_input_empty));
            return;
        }
        Account account = getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", getString(R.string.post_sid));
        map.put("rootID", "" + commitBundle.getInt("newsid"));
        map.put("parentID", "" + (isReply ? parentID : 0));
        map.put("content", content);
        map.put("userID", "" + (account == null ? -1 : account.getUid()));
        map.put("userName", account == null ? getString(R.string.comment_guest) : account.getNickName());
        map.put("sourceType", "" + commitBundle.getInt("sourceType"));
        map.put("articleType", "" + commitBundle.getInt("articleType"));
        map.put("topic", String.valueOf(commitBundle.getString("topic")));
        commitCommentPresenterIml.commintComment(map);
    }

    @Override
    public void isCommitCommentSucess(boolean isSuccess, int noAudit) {
        if (!isSuccess) {
            ToastUtils.showShort(mContext, getString(R.string.comment_fail));
            return;
        }
        ToastUtils.showShort(mContext, getString(noAudit == 1 ? R.string.comment_success : R.string.comment_success_audit));
        mMyBottomSheetDialog.dismiss();
        updataCommentList(noAudit == 1);
    }

    protected abstract void getCommentBundleExtras(Bundle extras);

    /**
     * Reloads the screen's comments after one went through.
     *
     * @param isUpdata whether the comment shows at once (it needs no review)
     */
    protected abstract void updataCommentList(boolean isUpdata);
}
