/*
 * Lets a member publish a discussion to the topic named by the "topicid" extra through
 * DetailTopicPlusPresenterIml, which initData creates before the button can be tapped. publish
 * trims and checks the text, then disables the button while the request runs. The listener enables
 * the button again on every answer. When the JSON answer has success set to true, it posts a
 * sticky TopicPublishMessEvent, shows a toast and closes the screen. Any other answer shows the
 * generic failure toast.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussCommitView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes part in a topic (extra topicid): the logged-in member writes a discussion and publishes
 * it; the topic's lists then reload (sticky TopicPublishMessEvent) and the screen closes.
 */
public class TopicPublishActivityK extends BaseActivity implements DetailTopicDiscussCommitView {
    /** The discussion is published, not kept as a draft. */
    private static final String PUBLISH_STATUS = "1";

    @Bind(R.id.edt_topic_publish_content)
    TypefaceEditText edtContent;
    @Bind(R.id.btn_topic_publish)
    Button btnPublish;

    private String topicID;
    private DetailTopicPlusPresenterIml presenter;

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
        return getString(R.string.topic_publish_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_publish;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when no "topicid" was passed, and that null goes to the request
        // as it is.
        topicID = extras.getString("topicid");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        presenter = new DetailTopicPlusPresenterIml(this);
    }

    @OnClick(R.id.btn_topic_publish)
    public void publish(View view) {
        String content = edtContent.getText().toString().trim();
        // Text made only of white space counts as empty, so nothing is sent and the member only
        // sees a toast.
        if (StringUtils.isBlank(content)) {
            ToastUtils.showShort(mContext, getString(R.string.topic_publish_empty));
            return;
        }
        Account account = getAccountInfo();
        // Stays disabled until an answer comes, so a second tap cannot send the same discussion
        // twice; onSuccess and onFail both enable it again.
        btnPublish.setEnabled(false);
        // Without account info the uid is sent as "" rather than the text "null"; a uid of 7 is
        // sent as "7".
        presenter.commitTopicDiscussContent(content, account != null ? "" + account.getUid() : "", PUBLISH_STATUS, topicID, null, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                btnPublish.setEnabled(true);
                try {
                    // optBoolean gives false when "success" is missing or is not a boolean. For
                    // example, {"success":true} posts the event and closes the screen, while
                    // {"success":false} and {} fall to onFail. Text that is not JSON throws, and
                    // the empty catch lets it reach onFail too.
                    if (new JSONObject(result).optBoolean("success")) {
                        // Sticky, so a list that registers for events after this screen has closed
                        // still receives it.
                        EventBus.getDefault().postSticky(new MessageEvent.TopicPublishMessEvent(true));
                        ToastUtils.showShort(mContext, getString(R.string.topic_publish_success));
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                }
                // Every answer that is not a success ends here, with the button enabled and the
                // generic toast.
                onFail(result);
            }

            @Override
            public void onFail(String result) {
                btnPublish.setEnabled(true);
                ToastUtils.showShort(mContext, getString(R.string.base_operator_fail));
            }
        });
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Closes the screen without publishing; leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }
}
