/*
 * Sends a reader's tip-off text to the server and closes the screen once the server confirms it
 * was taken. initView wires the commit button to submit. submit checks the text and builds the
 * form (site id, text, and the member uid or "0" for guests), then posts it. The JSON "success"
 * flag in the answer decides between closing the screen and the shared failure path in onFail,
 * which also restores the button.
 */
package com.calnovex.cms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A tip-off: the reader writes what they have seen and sends it (with the member's uid when
 * logged in); the screen closes once it is taken.
 */
public class BaoLiaoActivity extends BaseActivity {

    private EditText edtContent;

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
        return getString(R.string.navigation_left_baoliao);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        edtContent = (EditText) findViewById(R.id.edt_baoliao_content);
        findViewById(R.id.btn_baoliao_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The button passed in is the one tapped. It stays disabled while the post is in flight, so a
     * second tap cannot send the tip-off twice.
     */
    private void submit(final View button) {
        String content = edtContent.getText().toString().trim();
        // The text is trimmed first, so text of only spaces counts as empty and never reaches the
        // server.
        if (StringUtils.isBlank(content)) {
            ToastUtils.showShort(mContext, getString(R.string.baoliao_empty));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", getString(R.string.post_sid));
        params.put("content", content);
        Account account = getAccountInfo();
        // Guests are sent as uid "0"; a logged-in member's uid comes from the cached account that
        // getAccountInfo reads.
        params.put("uid", account == null ? "0" : "" + account.getUid());
        button.setEnabled(false);
        String url = "http://api.newsreader.example/api/submitBaoLiao";
        BaseService.getInstance().simplePostRequestNoHead(url, params, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // getBoolean throws JSONException when the answer is not JSON or lacks
                    // "success", so only an explicit true closes the screen.
                    if (new JSONObject(result).getBoolean("success")) {
                        ToastUtils.showShort(mContext, getString(R.string.baoliao_success));
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    // not an answer: as a failure
                }
                // Any other answer goes through onFail, so the button is enabled again and the
                // same failure toast shows.
                onFail(result);
            }

            @Override
            public void onFail(String result) {
                button.setEnabled(true);
                ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
            }
        });
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * BaseActivity calls this on a rightward fling of over 100 pixels, which here closes the
     * screen like the back arrow.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }
}
