/*
 * Settings screen that shows and changes the article font size, the push and quiet-push switches,
 * the image cache size and clearing, and the version check, and that opens the feedback, about and
 * TTS screens. initView registers the activity with EventBus and onDestroy unregisters it.
 * initData reads stored values from two SharedPreferences files and from ACache into the bound
 * views, then attaches the switch listeners. Clearing the cache is confirmed in a dialog, posted
 * as a SettingMessageEvent and handled by clearCacheEvent on a background thread, which then
 * refreshes the shown size on the UI thread. The chosen font size is saved as an index string
 * under detailFontSize.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.model.SettingMessageEvent;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.model.ApiWelcome;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "SettingActivity";
    @Bind(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @Bind(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @Bind(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;

    /**
     * Preferences file "readerMsg", opened in initData before getSetting reads the stored font
     * size from it.
     */
    protected SharedPreferences readerMsg;
    /**
     * Preferences file "checkStateMsg", which holds the push switch state under "pushState".
     */
    private SharedPreferences checkStateMsg;
    /**
     * Formatted size of the image cache, set by getFileSize and shown in mysettingClearTv.
     */
    private String length;

    @Bind(com.founder.shuiyunbao.R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @Bind(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @Bind(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @Bind(R.id.view_is_new_version)
    View viewIsNewVersion;

    @Bind(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;

    /**
     * Size labels whose positions 0 to 3 match the dialog's indexes, so areas.get(which) turns a
     * selection into a label.
     */
    private ArrayList<String> areas = new ArrayList<>();
    private boolean pushState, quite_pushState;

    private String versionName = "";
    private int contentSize = 0;
    String fontsize = "中";
    /**
     * Index of the current font size (0 small to 3 extra large). It preselects the dialog row and
     * is the value saveSetting persists.
     */
    int nIndexParent = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        String isShowSpeechTSSStr = mContext.getString(R.string.isShowSpeechTSS);
        // The TTS row appears only when the isShowSpeechTSS string resource is exactly "1"; any
        // other value, blank included, hides it.
        if (!StringUtils.isBlank(isShowSpeechTSSStr) && isShowSpeechTSSStr.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

        readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
        checkStateMsg = getSharedPreferences("checkStateMsg",MODE_PRIVATE);
        /** 获取保存的设置信息 */
        getSetting();
        // getFileSize must run first, because it is what fills length for the next line.
        getFileSize();
        mysettingClearTv.setText(length);

        // The value is an index string saved by saveContentFontSize. A null, empty or "null" value
        // falls back to 1 (medium), while a non-numeric string makes parseInt throw.
        String contentSizeStr = ACache.get(this).getAsString("detailFontSize");
        if (contentSizeStr != null && !"".equalsIgnoreCase(contentSizeStr) && !"null".equalsIgnoreCase(contentSizeStr))
            contentSize = Integer.parseInt(contentSizeStr);
        else
            contentSize = 1;

        // Example: a stored "2" gives contentSize 2, the label 大 and nIndexParent 2. A number
        // outside 0 to 3 leaves both the label and the index unchanged.
        if ( 1 == contentSize) {
            fonstsize.setText("中");
            nIndexParent = 1;
        } else if (contentSize == 0) {
            fonstsize.setText("小");
            nIndexParent = 0;
        } else if (contentSize == 2) {
            fonstsize.setText("大");
            nIndexParent = 2;
        } else if (contentSize == 3) {
            fonstsize.setText("超大");
            nIndexParent = 3;
        }
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not write it again or count a click.
        pushWiperswitch.setChecked(pushState);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savePushState(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });
        // The quiet-push flag is stored as the text "true" or "false". When it is missing, it
        // defaults to on and the default is written back, so later reads find a value.
        String isQuitePush = mCache.getAsString("quitepush_cache_");
        if ("true".equals(isQuitePush)) {
            quite_pushState = true;
        } else if ("false".equals(isQuitePush)) {
            quite_pushState = false;
        } else {
            quite_pushState = true;
            mCache.put("quitepush_cache_", "true");
        }

        quiet_push_wiperswitch.setChecked(quite_pushState);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savePushQuiteState(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
            }
        });

        // 获取当前包名
        try {
            String pkName = getPackageName();
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        areas.add("小");
        areas.add("中");
        areas.add("大");
        areas.add("超大");

        settingVersionUpdate.setText("V" + versionName);
        String ignoreVersionCode = mCache.getAsString("ignore_version");
        // The new-version marker shows whenever any non-blank ignore_version value is cached.
        viewIsNewVersion.setVisibility(StringUtils.isBlank(ignoreVersionCode) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_setting_push, R.id.btn_setting_clean, R.id.btn_setting_feedback, R.id.btn_setting_mine, R.id.btn_setting_update, R.id.btn_setting_fontsize,R.id.rl_setting_tts})
    @Override
    public void onClick(View v) {
        // Only the ids listed in @OnClick reach this method, and every case records the same
        // analytics event with a different label.
        switch (v.getId()) {
            //清理缓存
            case R.id.btn_setting_clean:
                clearCache();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            //意见反馈
            case R.id.btn_setting_feedback:
                Intent intent = new Intent(this, FeedBackActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;
            //版本更新
            case R.id.btn_setting_update:
                checkNewVersionUpdate();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            //阅读偏好
            case R.id.btn_setting_fontsize:
                setFontSize();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;
            //关于我们
            case R.id.btn_setting_mine:
                Intent intent_about = new Intent(this, AboutActivity.class);
                startActivity(intent_about);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.rl_setting_tts:
                Intent intent_tts = new Intent(this, TtsSettingActivity.class);
                startActivity(intent_tts);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the app config, caches the response body under cache_config, then lets
     * checkUpdate(true) decide whether the new-version marker shows. An exception from checkUpdate
     * is swallowed and leaves the marker as it was. A failed or unsuccessful response only shows
     * an error toast.
     */
    private void checkNewVersionUpdate() {
        //做检查更新
        ApiWelcome api = ApiWelcome.getInstance();
        String url = api.getWelcomAppConfigUrl();
        Call resultBeanCall = api.getWelcomAppCinfig(url);
        // The config's body is text, as the other callers of this call take it.
        resultBeanCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && null != response.body().toString()) {
                        mCache.put("cache_config", response.body().toString());
                        try {
                            boolean isNewVersion = checkUpdate(true);
                            if (!isNewVersion) {
                                viewIsNewVersion.setVisibility(View.GONE);
                            } else {
                                viewIsNewVersion.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }
                        call.cancel();
                    }
                } else {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
            }
        });
    }

    /** 字体大小设置 */
    private void setFontSize() {
        // Opens a single-choice dialog listing R.array.preference_values with nIndexParent
        // preselected. The chosen index also looks up areas, so that array and areas must list the
        // four sizes in the same order.
        Loger.e("setFontSize : ", areas.toString() + ":" + nIndexParent + fontsize);
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                 .itemsCallbackSingleChoice(nIndexParent, new MaterialDialog.ListCallbackSingleChoice() {
                     @Override
                     public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                         nIndexParent = which;
                         fontsize = areas.get(which);
                         Loger.i(TAG_LOG, TAG_LOG + "-fontsize-" + fontsize);
                         saveSetting();
                         // Returning true accepts the selection, so the dialog keeps the newly
                         // marked row.
                         return true;
                     }
                 })
                .positiveText(getResources().getString(R.string.base_sure))
                .show();

    }

    /** 清理缓存 */
    private void clearCache() {
        // Nothing is cleared here: the positive button only posts a type-1 event, and
        // clearCacheEvent does the work.
        new MaterialDialog.Builder(this)
                .content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .positiveText(getResources().getString(R.string.base_sure))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EventBus.getDefault().post(new SettingMessageEvent(1, getResources().getString(R.string.setting_clear_cache1)));
                    }
                })
                .show();
    }



    private void getSetting() {
        // This contentSize is replaced in initData by the value read from ACache, so the
        // preference value does not decide the shown label.
        contentSize = readerMsg.getInt("contentViewFontSize", 0);
        // When the flag has never been saved, push counts as on.
        pushState = checkStateMsg.getBoolean("pushState",true);

    }

    private void saveSetting() {
        // R.id.fonstsize is the same view as the bound fonstsize field.
        TextView tv= (TextView) findViewById(R.id.fonstsize);
        // contentSize gets a zoom offset in multiples of fontSizeZoomRange: -2x for 小, 0 for 中,
        // +2x for 大 and +3x for 超大, with any other label treated as 中. That offset stays in the
        // field only.
        if("小".equals(fontsize)){
            contentSize = 0 - NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("小");
        }else if("中".equals(fontsize)){
            contentSize = 0;
            tv.setText("中");
        }else if("大".equals(fontsize)){
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("大");
        }else if("超大".equals(fontsize)){
            contentSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            tv.setText("超大");
        }else{
            contentSize = 0;
            tv.setText("中");
        }

        // Only the index is persisted. For example, choosing 大 (which 2) saves "2", and the next
        // initData shows 大 again.
        saveContentFontSize(nIndexParent);
    }

    private void saveContentFontSize(int fontSize) {
        ACache.get(this).put("detailFontSize", "" + fontSize);
    }




    protected void savePushState(boolean pushState) {
        SharedPreferences.Editor editor = checkStateMsg.edit();
        editor.putBoolean("pushState", pushState);
        // apply writes the preference in the background without blocking the switch callback.
        editor.apply();
    }


    /**
     * The text saved here is what initData compares against "true" and "false".
     */
    protected void savePushQuiteState(boolean quite_pushState) {
        if (quite_pushState) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    /** 获取缓存大小 */
    private void getFileSize() {
        // The reported size covers only Glide's photo cache directory, not the ACache contents
        // that clearing also removes.
        File cacheDir = Glide.getPhotoCacheDir(mContext);
        long size_glide = FileUtils.getFilesAndFolderSize(cacheDir);
        length = FileUtils.getFileSize(size_glide);
    }


    //清理缓存
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        if (settingMessageEvent.type == 1) {
            Glide.get(mContext).clearDiskCache();//清理图片
            // The member's account is in the same cache: it is put back, so that clearing does not
            // log the member out halfway (the login flag stays set).
            String login = mCache.getAsString("login");
            // mCache.clear wipes every cached entry, which is why the login value is read
            // beforehand and put back afterwards.
            mCache.clear();//清理网络数据
            if (login != null) {
                mCache.put("login", login);
            }
        }

        // Views and toasts must be touched on the UI thread, so the refresh after clearing is
        // posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_clear_cache_success));

                getFileSize();
                // The field can be null if the binder's unbind ran before this background work
                // finished.
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(length);
                }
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

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister matches the register call in initView, so EventBus stops delivering
        // clearCacheEvent to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
