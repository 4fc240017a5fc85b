/*
 * Shows the member's four interaction counts as a column of text lines built in code, and lets the
 * topic counts open the topic list. getBundleExtras reads the counts before initData builds the
 * rows, and initData builds nothing when they are absent. Each row pairs a label resource with a
 * count by the same index. A swipe to the right closes the screen.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.topicPlus.ui.MyTopicActivity;
import com.zycx.jcrb.android.R;

/**
 * My interactions: the counts of the member's comments, favourites, topic discussions and topics
 * followed (extra "interaction"); nothing while they are not known. The topics' counts open my
 * topics.
 */
public class MyInteractionActivity extends BaseActivity {

    /**
     * The member's counts from the "interaction" extra, set in getBundleExtras; null when the
     * extra is missing, which leaves the list empty.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.navigation_left_active);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        interaction = (AccountBaseInfo.InteractionEntity) extras.getSerializable("interaction");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (interaction == null) {
            return;
        }
        // Rows are added in code to this container, so its layout holds no rows of its own.
        ViewGroup counts = (ViewGroup) findViewById(R.id.ll_interaction_counts);
        int[] texts = {R.string.interaction_comment, R.string.interaction_collect, R.string.interaction_discuss, R.string.interaction_follow};
        // Index i of this array must match index i of texts: the comment count goes with the
        // comment label, and so on.
        int[] values = {interaction.commentCount, interaction.favoriteCount, interaction.discussCount, interaction.followCount};
        for (int i = 0; i < texts.length; i++) {
            TextView count = new TextView(mContext);
            // The label is a format string filled with the count: a commentCount of 3 gives the
            // comment label formatted with 3.
            count.setText(getString(texts[i], values[i]));
            count.setTextSize(16);
            // Padding is in pixels and the text size in scaled points, so spacing and type scale
            // differently across screens.
            count.setPadding(0, 16, 0, 16);
            counts.addView(count);
            // the topics' counts open my topics: my discussions, the topics I follow
            if (texts[i] == R.string.interaction_discuss || texts[i] == R.string.interaction_follow) {
                // Copied to a final local so the click listener can capture it; false
                // (discussions) or true (followed topics) is passed to MyTopicActivity as
                // "isFollow".
                final boolean isFollow = texts[i] == R.string.interaction_follow;
                count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, MyTopicActivity.class).putExtra("isFollow", isFollow));
                    }
                });
            }
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A swipe to the right acts like the back button.
        finish();
    }
}
