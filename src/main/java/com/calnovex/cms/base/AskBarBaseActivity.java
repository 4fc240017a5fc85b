package com.calnovex.cms.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.calnovex.cms.util.StringUtils;

/**
 * Base of the ask-bar screens, which comment on what their commitBundle names (newsid, topic,
 * sourceType, articleType) through CommentBaseActivity's sheet and submit flow. Their views are
 * bound as soon as the layout is set; setCommitData may also name the question and topic of a
 * reply; the two SoftInputManagers hide the keyboard of the comment sheet and of the screen.
 */
public abstract class AskBarBaseActivity extends CommentBaseActivity {

    /** The id of the ask bar the screen shows. */
    protected String aid;
    protected SoftInputManager softInputManagerComment;
    protected SoftInputManager softInputManagerAskBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        softInputManagerAskBar = new SoftInputManager(getWindow().getDecorView());
    }

    /**
     * The comment to reply to (0: none) with the sheet's hint, and the question (rootID) and topic
     * the comment goes to; 0 and "" keep those of commitBundle.
     */
    public void setCommitData(int parentID, int rootID, String topic, String hint) {
        setCommitData(parentID, hint);
        if (rootID != 0) {
            commitBundle.putInt("newsid", rootID);
        }
        if (!StringUtils.isBlank(topic)) {
            commitBundle.putString("topic", topic);
        }
    }

    @Override
    public void showCommentComit(boolean isReply) {
        super.showCommentComit(isReply);
        if (softInputManagerComment == null) {
            softInputManagerComment = new SoftInputManager(mMyBottomSheetDialog.getInput());
        }
    }

    /**
     * Hides the soft keyboard that a view's window shows.
     */
    public static class SoftInputManager {
        private final View view;

        SoftInputManager(View view) {
            this.view = view;
        }

        public void hide() {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
