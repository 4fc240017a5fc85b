package com.calnovex.cms.live;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.live.bean.CodeBean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

/**
 * The live push screen, opened from the user centre's live entry: the member enters a live room's
 * code and is shown the room's push address, or the server's refusal. Pushing the video itself is
 * the device's part and is not here. Its LivePresent gives it only CodeBeans (getPushUrl).
 */
public class PushCodePageActvitiy extends BaseActivity implements LivePresent.LoadListener<CodeBean> {

    private EditText edtPushCode;
    private TextView tvPushUrl;
    private LivePresent livePresent;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push_code;
    }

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
        return getString(R.string.push_code_title);
    }

    @Override
    protected void initView() {
        edtPushCode = (EditText) findViewById(R.id.edt_push_code);
        tvPushUrl = (TextView) findViewById(R.id.tv_push_url);
        findViewById(R.id.btn_push_code).setOnClickListener(v -> livePresent.getPushUrl(edtPushCode.getText().toString().trim()));
    }

    @Override
    protected void initData() {
        livePresent = new LivePresent(this);
    }

    /** On an OkHttp thread: shows the push address, or the server's message when the code is refused. */
    @Override
    public void loadData(CodeBean bean) {
        runOnUiThread(() -> tvPushUrl.setText(bean.isSuccess() ? bean.getPushUrl() : bean.getMsg()));
    }

    @Override
    public void loadMore(CodeBean bean) {
    }

    @Override
    public void loadError(String errorText) {
        runOnUiThread(() -> ToastUtils.showShort(mContext, getString(R.string.base_check_net_error)));
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
