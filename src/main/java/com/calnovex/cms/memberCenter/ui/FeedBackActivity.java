/*
 * Lets a user type free-text feedback, shows a live character count, and posts the text with the
 * sid resource to a feedback endpoint through BaseService. The isupload flag ties the parts
 * together: submit sets it before posting, and the network callbacks clear it. All three exit
 * paths (toolbar home, onBackPressed and the back key) refuse to leave while the flag is set. When
 * no upload is running, leaving with non-empty text goes to cancelAction, while an empty box just
 * finishes. Length is checked twice: the watcher turns the count red past 1000 characters, and
 * submitCheck blocks sending such text.
 */
package com.calnovex.cms.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @Bind(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @Bind(com.founder.shuiyunbao.R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    private String userId;
    private String userName;
    private String phoneIMEI;
    private String contentStr;
    /**
     * True from the moment a request is sent until its callback runs; it gates every back path.
     */
    private boolean isupload = false;

    /**
     * Optional signed-in account; when it is null, submit falls back to user id 0 and the
     * mobile-user name.
     */
    public Account account = null;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.voice_replay);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);

    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after each edit. For example, 1001 characters turns the label red and
                // 1000 keeps it grey. This only warns; it does not trim the text.
                tvFeedbackWordnum.setText("" + s.length());
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }

        });

    }


    @OnClick({com.founder.shuiyunbao.R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.founder.shuiyunbao.R.id.img_left_navagation_back:
                onBackPressed();
                break;

            case R.id.btn_feedback_commit:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as blank in submitCheck, and the length
        // limit applies to the trimmed text.
        contentStr = edtFeedbackContent.getText().toString().trim();
        if (account != null) {
            userId = "" + account.getUid();
            userName = account.getNickName();
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);

        }

        // The keyboard is hidden and isupload is set only when the check passes, so a rejected
        // submit leaves back navigation unrestricted.
        if (submitCheck()) {
            HideInput(edtFeedbackContent);
            // Only sid and content go into the request body.
            HashMap map = new HashMap();
            map.put("sid", getResources().getString(R.string.post_sid));
            map.put("content", contentStr);
            isupload = true;
            postSubmitFeedback(getFeedBackUrl(), map);

        }
    }


    private void HideInput(View v) {
        // 虚拟键盘隐藏
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to v's window before the request starts.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


    }


    private String getFeedBackUrl() {
        return "http://api.newsapp.example/api/feedBack?";


    }


    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();// IMEI

    }

    /**
     * Posts without extra headers; the callbacks clear isupload so the user can leave once the
     * request ends.
     */
    private void postSubmitFeedback(String Url, HashMap Params) {
        BaseService.getInstance().simplePostRequestNoHead(Url, Params,
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        isupload = false;
                        Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onSuccess-" + result);

                        // A null or empty body clears isupload (already done above) but shows no
                        // message and keeps the screen open.
                        if (result != null && !result.equals("")) {

                            try {
                                JSONObject jso = new JSONObject(result);
                                // getBoolean throws JSONException when success is missing or not
                                // boolean-like, and that ends in the same failure toast as success
                                // false.
                                boolean isSucess = jso.getBoolean("success");
                                if (isSucess) {
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.ask_feedback_submint_success));
                                    // Closes the screen only on a confirmed success; after a
                                    // failure the text stays for another try.
                                    finish();
                                } else {
                                    ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
                                }
                            } catch (JSONException e) {

                                ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));
                            }


                            isupload = false;
                        }

                    }

                    @Override
                    public void onFail(String result) {
                        ToastUtils.showShort(mContext, getString(R.string.upload_fail_replay));

                        Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onFail-" + result);
                        isupload = false;
                    }
                });


    }


    /**
     * Shows a long toast and returns false for blank text or for more than 1000 characters;
     * exactly 1000 characters passes.
     */
    private boolean submitCheck() {
        if (StringUtils.isBlank(contentStr)) {
            Toast.makeText(mContext, getString(R.string.input_replay_content), Toast.LENGTH_LONG).show();
            return false;
        } else if (contentStr.length() > 1000) {
            Toast.makeText(mContext, getString(R.string.input_replay_content_almit), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);
        // Handles only the toolbar home item, with the same rules as onBackPressed; every item,
        // handled or not, returns true.
        if (item.getItemId() == com.wang.avi.R.id.home) {
            if (isupload == true) {
                ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
                return true;
            }

            if (!edtFeedbackContent.getText().toString().equals("")) {

                cancelAction();

            } else {// 表单为空，直接返回原界面
                finish();
            }
        }
        return true;


    }

    @Override
    public void onBackPressed() {
        // 正在提交,不允许取消
        if (isupload == true) {
            ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
            return;
        }

        // Non-empty text, even spaces alone, goes to cancelAction instead of closing directly.
        if (!edtFeedbackContent.getText().toString().equals("")) {

            cancelAction();

        } else {// 表单为空，直接返回原界面
            finish();
        }

    }

    /**
     * 键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听按下键的Keycode是否等于KEYCODE_BACK 并且没有重复信息
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {


            // 正在提交,不允许取消
            if (isupload == true) {
                ToastUtils.showShort(mContext, getString(R.string.baoliao_now_tijiao));
                return true;
            }


            if (!edtFeedbackContent.getText().toString().equals("")) {

                cancelAction();
                return true;
            } else {
                // 表单为空，直接返回原界面
                finish();
                return true;
            }


        }
        // Keys other than back, and held-down back repeats, reach the default handling; the first
        // back press is always consumed above.
        return super.onKeyDown(keyCode, event);
    }


}
