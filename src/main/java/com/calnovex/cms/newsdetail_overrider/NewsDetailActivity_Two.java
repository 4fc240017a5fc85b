package com.calnovex.cms.newsdetail_overrider;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.calnovex.cms.util.SharedPreferencesUtil;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.zycx.jcrb.android.R;

public class NewsDetailActivity_Two extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdetail_two);
    }

    /**
     * Handles a tapped push message. It stores the click flag and the body in "sp_file_name" for
     * the splash screen to read, opens SplashActivity, then finishes itself.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");

        Log.e("123", "==============NewsDetailActivity_Two---------body==========================" + body);

        Intent splashIntent = new Intent(this, SplashActivity.class);

        // 记录通知被点击及其内容，供启动页读取
        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        SharedPreferencesUtil.saveBoolean("sp_key_click_notify", true);

        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        SharedPreferencesUtil.saveString("sp_key_click_notify_STRING", body);

        startActivity(splashIntent);
        finish();
    }


}
