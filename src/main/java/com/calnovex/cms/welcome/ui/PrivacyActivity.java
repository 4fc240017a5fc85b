/*
 * Shows the privacy consent screen, which switches between a button panel and a scrolling
 * description panel, and acts on the user's choice. The agreement checkbox is mirrored in isAgree.
 * The OK button stores "yes" under "check_user_privacy" in mCache and opens SplashActivity only
 * when the box is checked, and otherwise shows a toast. Cancel finishes this screen, asks the
 * application to exit and then ends the process.
 */
package com.calnovex.cms.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

public class PrivacyActivity extends BaseActivity {
    /**
     * The fields are public and their names match the assignments in PrivacyActivity$$ViewBinder.
     */
    @Bind(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @Bind(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @Bind(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @Bind(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @Bind(R.id.layout_des)
    public RelativeLayout layout_des;
    @Bind(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @Bind(R.id.btn_close)
    public TextView btn_close;
    @Bind(R.id.tv_content)
    public TextView tv_content;
    @Bind(R.id.cb_agreement)
    public CheckBox cb_agreement;

    /**
     * Kept equal to the checkbox: read once in initView, then updated by its change listener.
     */
    private boolean isAgree;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        //让TextView拥有滚动的特性
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts on the button panel with the description hidden.
        selectShowView(false, 0);

        //第一次进入这个界面
        isAgree = cb_agreement.isChecked();

        //添加CheckBox事件
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //根据checkbox状态选择“同意”之后的事情
                if (isChecked) {    //"同意"被选中
                    isAgree = true;
                } else {//"同意"未被选中
                    isAgree = false;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }


    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use
            , R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy_cancel://取消按钮
                finish();
                //关闭App
                getBaseApplication().exitApp();
                // exitApp runs first, then System.exit ends the process, so nothing after it in
                // this case runs.
                System.exit(0);
                break;
            case R.id.btn_privacy_ok://确定按钮
                if (isAgree) {
                    // Only this branch writes the consent key; without agreement nothing is stored
                    // and the screen stays.
                    mCache.put("check_user_privacy", "yes");
                    startActivity(new Intent(PrivacyActivity.this, SplashActivity.class));
                } else {
                    ToastUtils.showShort(PrivacyActivity.this, getString(R.string.privacy_agree_toast));
                }
                break;
            case R.id.btn_privacy_privacy://隐私权
                // 1 shows the privacy text and 2 the service terms; the close button returns to
                // the button panel with 0.
                selectShowView(true, 1);
                break;
            case R.id.btn_privacy_use://服务条款及协议
                selectShowView(true, 2);
                break;
            case R.id.btn_close://返回按钮
                selectShowView(false, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 触发不同的显示界面，0：隐私权、服务条款界面 1：隐私权条款 2：服务条款及协议条款
     */
    private void selectShowView(boolean selectShow, int showText) {
        // With selectShow true, a showText other than 1 or 2 keeps whatever text tv_content had;
        // with selectShow false, showText is ignored.
        if (selectShow) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (showText == 1) {
                tv_content.setText(R.string.privacy_des);
            } else if (showText == 2) {
                tv_content.setText(R.string.privacy_use);
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }

}
