/*
 * Binds one switch to the cache entry. initData sets the switch from the stored text, and each
 * change writes the new value back at once, so there is no separate save step.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.calnovex.cms.base.BaseActivity;
import com.zycx.jcrb.android.R;

/**
 * The speech settings: whether an article's text is read out as it opens (ACache
 * "tts_auto_read", "true" or "false").
 */
public class TtsSettingActivity extends BaseActivity {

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
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        SwitchCompat autoRead = (SwitchCompat) findViewById(R.id.switch_tts_auto_read);
        // Anything other than exactly "true", including a missing entry, shows the switch as off.
        autoRead.setChecked("true".equals(mCache.getAsString("tts_auto_read")));
        // The listener is attached after setChecked, so loading the stored value does not write it
        // back.
        autoRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The boolean is stored as the text "true" or "false", which matches the
                // comparison above.
                mCache.put("tts_auto_read", "" + isChecked);
            }
        });
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
