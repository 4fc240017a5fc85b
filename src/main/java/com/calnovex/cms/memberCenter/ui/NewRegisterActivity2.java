/*
 * Runs one screen that, depending on its extras, registers a phone account, resets a forgotten
 * password, or binds or changes the phone number of a logged-in account. The user asks for a code;
 * loadvalidateCode keeps the encrypted reply in CODE and starts a countdown. The submit button
 * decrypts CODE with AESCrypt and compares it to the typed code, after which registsOrForget
 * checks the passwords and calls the presenter for the mode. Results come back through the
 * RegistView, LoginView and PersonalInfoView callbacks, and a successful register is followed by a
 * login that saves the login flags and leaves the screen. countryCode, set in initData and by the
 * sticky country event, is prefixed to the number in every request unless it is blank or 0086.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.youzan.sdk.YouzanSDK;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.ValidateCodeResponse;
import com.calnovex.cms.memberCenter.presenter.LoginPresenterImpl;
import com.calnovex.cms.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.calnovex.cms.memberCenter.presenter.RegistPrecenterImpl;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.memberCenter.view.PersonalInfoView;
import com.calnovex.cms.memberCenter.view.RegistView;
import com.calnovex.cms.util.BCConvert;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.zycx.jcrb.android.R;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as view for three presenters; of their callbacks, the loading and error ones are left
 * empty here.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegistView, LoginView, PersonalInfoView {
    private final String TAG = "NewRegisterActivity2";

    private static final String DEFAULT_COUNTRY_ID = "42";
    private String countryName;//选择国家的名称
    private String countryCode;//选择国家的代码
    /**
     * Seconds left before another code may be asked for; checkPhoneNum sends only while it is zero
     * or less, sendPhoneCode sets it to 300 or 60, and handler counts it down.
     */
    private int showTime; //倒计时间
    private String phone;
    private SharedPreferences user_info;
    /**
     * Holds the value as the server returned it; onClick decrypts it only at the moment of
     * comparing.
     */
    private String CODE = "";// the code sent to phone, from this screen only
    private String countryCodeForSMSSDK;
    /**
     * Read from the sms_first_use boolean resource in onCreate; when it is false, the first
     * confirm in sendPhoneCode only sets it to true, so the next confirm asks the server.
     */
    private boolean isCheckSendCode;//是否通过服务器接口发送验证码
    private Bundle bundle;//数据源
    /**
     * PASSWORD, PASSWORD_CONFIRM and shareToCode are filled from the fields in registsOrForget and
     * read later by registComplete, registInvitedCode and loginComplete.
     */
    public String PASSWORD;//得到用户的密码
    public String PASSWORD_CONFIRM;//得到确认密码
    public Account account = null;//返回对象
    public String shareToCode;//推荐码
    /**
     * Editor on the 'login' preferences, created in initData; loginComplete writes isLogin and
     * userUid through it.
     */
    private SharedPreferences.Editor loginEdit;
    
    /**
     * Codes carried by MessageEvent and matched in receivedRegistEvent; registsOrForget posts the
     * validation codes so their toasts appear.
     */
    private static final int SERVER_ERROR = 3;//服务器异常
    private static final int NET_ERROR = 4; //网络异常
    private static final int USERNAME_OR_PASSWORD_ISNULL = 5; //用户名或者密码为空
    private static final int EMAIL_FORMATE_ERROR = 6; //邮箱不符合规则
    private static final int PASSWORD_LENTH_ERROR = 7; //密码长度必须大于6位小于15位
    private static final int PASSWORD_CONFIRM_ERROR = 8; //密码和确认密码不一致
    private static final int REGIST_SUCCESS = 9; //注册成功
    private static final int REGIST_FAIL = 10; //注册失败
    private static final int LOGIN_SUCCESS = 11; //登陆成功
    private static final int LOGIN_ERROR = 12; //服务器登陆信息为空
    private static final int LOGIN_FAIL = 13; //服务器登陆失败
    /**
     * Texts for the codes above, loaded from resources in initView.
     */
    private String SERVER_ERROR_INFO;
    private String NET_ERROR_INFO;
    private String USERNAME_OR_PASSWORD_ISNULL_INFO;
    private String EMAIL_FORMATE_ERROR_INFO;
    private String PASSWORD_LENTH_ERROR_INFO;
    private String PASSWORD_CONFIRM_ERROR_INFO;
    private String REGIST_SUCCESS_INFO;
    private String REGIST_FAIL_INFO;
    private String LOGIN_SUCCESS_INFO;
    private String LOGIN_FAIL_INFO;
    private LoginPresenterImpl loginPresenterImpl;
    private MaterialDialog materialDialog;
    /**
     * Set only in getModifyBingInfo and read in modifyInfo, which posts it after a bind succeeds;
     * the local variables of the same name in the other request builders leave this field
     * untouched.
     */
    private String phoneCountryCode;//手机号码如果不在中国的话需要增加区号
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;//绑定手机号码需要
    //多站点每个站点对应的key值
    private String key = "YOUR_AES_KEY";
    private RegistPrecenterImpl registPrecenterImpl;
    /**
     * The countdown starts from 300 when the server sends the code and from 60 otherwise.
     */
    private int GET_CODE_DEFAULT_TIME_60 = 60; //默认获取验证码时间-60秒
    private int GET_CODE_DEFAULT_TIME_300 = 300; //默认获取验证码时间-300秒
    /**
     * 0 means register and 2 means forgotten password in registsOrForget; any other value sends no
     * request there, and every non-zero value gives the modify-password title.
     */
    private int isForgetOrRegist = -1;
    int nIndexParent = -1;
    /**
     * Each id here must match the one the generated binder looks up for the same field.
     */
    @Bind(com.founder.shuiyunbao.R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @Bind(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @Bind(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @Bind(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @Bind(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @Bind(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;//发送验证码
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    private boolean isNeedLoginIntoApp;
    private boolean isBingPhone = false;//判断其它界面是否进入绑定手机号码的界面
    private boolean isChangePhone = false;//判断其他界面是否进入更换绑定手机号码的界面
    private String pwd;

    //验证码倒计时
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is one tick: it lowers showTime, shows it and posts itself again a second
            // later while it is above zero; starting from 60 the text runs 59秒 down to 1秒 and then
            // the retry text, because the last tick replaces 0秒 at once.
            switch (msg.what) {
                case 1:
                    showTime--;
                    tvGetGode.setText(showTime + "秒");
                    if (showTime > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        // Held at zero so checkPhoneNum lets the next request through.
                        showTime = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
    }

    private void initSDK() {
        // Decides whether codes are requested from the server and checked against CODE.
        isCheckSendCode = mContext.getResources().getBoolean(R.bool.sms_first_use);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(MessageEvent.RegistMessageEvent2 registMessageEvent) {
        // Only logs the event's fields and closes the progress dialog.
        int event = registMessageEvent.event;
        int result = registMessageEvent.result;
        Object data = registMessageEvent.data;
        Loger.i(TAG, "event===" + event + ",result===" + result + ",data===" + data);
        dimissMdDialog();
    }

    @OnClick({R.id.btn_regist, com.founder.shuiyunbao.R.id.img_left_navagation_back, R.id.layout_get_code, R.id.tv_login_country_code})
    public void onClick(View view) {
        // One handler for the four views the binder attaches to onClick.
        switch (view.getId()) {
            case com.founder.shuiyunbao.R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.layout_get_code:
                //发送验证码
                if (!ViewUtil.isFastDoubleClick()) {
                    checkPhoneNum();
                }
                break;
            case R.id.btn_regist:
                if (!ViewUtil.isFastDoubleClick()) {
                    // Checks run in order: number present, exactly 11 characters, code present,
                    // code matches; the first failure shows its toast and nothing is sent. A
                    // 10-digit number, for example, gets please_input_ck_phone, whatever country
                    // is chosen.
                    if (!StringUtils.isBlank(editPhoneNum.getText().toString())) {
                        String phoneNum = editPhoneNum.getText().toString();
                        if (phoneNum.length() == 11) {
                            if (!StringUtils.isBlank(edtRegistCode.getText().toString())) {
                                String vCode = edtRegistCode.getText().toString();
                                if (vCode.length() > 0) {
                                    String tempCode = "";
                                    //解密服务器返回的验证码后比对
                                    if (isCheckSendCode) {
                                        // With no code received yet, or CODE cleared by a country
                                        // change, the input is rejected; the outer else rejects it
                                        // too when isCheckSendCode is false.
                                        if (CODE != null && CODE.length() > 0) {
                                            try {
                                                // If decryption throws, tempCode keeps its initial
                                                // value, which cannot match the non-empty input, so
                                                // the code is rejected.
                                                tempCode = AESCrypt.decrypt(key, CODE);
                                            } catch (GeneralSecurityException e) {
                                                e.printStackTrace();
                                            }
                                            // The match ignores case, so a typed 'ab12' passes for
                                            // a decrypted 'AB12'.
                                            if (tempCode.equalsIgnoreCase(vCode.toLowerCase())) {
                                                registsOrForget();
                                            } else {
                                                ToastUtils.showShort(mContext, getResources().getString(R.string.verificationed_error_mm_code));
                                            }
                                        } else {
                                            ToastUtils.showShort(mContext, getResources().getString(R.string.verificationed_error_mm_code));
                                        }
                                    } else {
                                        ToastUtils.showShort(mContext, getResources().getString(R.string.verificationed_error_mm_code));
                                    }
                                } else {
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_mm_code));
                                }
                            } else {
                                ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_mm_code));
                            }
                        } else {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_ck_phone));
                        }
                    } else {
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_input_phone));
                    }
                }
                break;
            case R.id.tv_login_country_code:
                // Passes the current code to the chooser as currentCode; getCountryCode updates
                // countryCode from a sticky CountryCodeMessageEvent.
                Intent intentCountry = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bundleCountry = new Bundle();
                bundleCountry.putString("currentCode", countryCode);
                intentCountry.putExtras(bundleCountry);
                startActivity(intentCountry);
                break;
        }
    }

    //检验手机号码
    public void checkPhoneNum() {
        // While a countdown runs (showTime above 0), the tap is ignored without any message.
        if (showTime <= 0) {
            if ((editPhoneNum.getText() != null && editPhoneNum.getText().toString() != null) &&
                    editPhoneNum.getText().toString().length() > 0) {
                // phone keeps the number the code was asked for; the register, login and bind
                // requests use it, not the field's later text.
                phone = editPhoneNum.getText().toString();
                sendPhoneCode();
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.register_phone_hint));
            }
        }
    }

    /**
     * Asks the user to confirm the number in a dialog; only the positive button starts a request.
     */
    public void sendPhoneCode() {
        String desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert);
        desc = String.format(desc, editPhoneNum.getText().toString());
        new MaterialDialog.Builder(mContext)
                .content(desc)
                .positiveText(getString(R.string.base_sure))
                .negativeText(getString(R.string.base_cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // In the server branch, loadvalidateCode closes this progress dialog when
                        // the reply arrives.
                        showMdDialog("发送验证码中...");
                        if (isCheckSendCode) {
                            // showTime is set before the reply, so checkPhoneNum blocks another
                            // request while this one is in flight; loadvalidateCode puts it back
                            // to 0 if no code was sent.
                            showTime = GET_CODE_DEFAULT_TIME_300;
                            Loger.e("======showTime======", "" + isCheckSendCode + showTime);
                            // The mobile sent is countryCode followed by the typed number, e.g.
                            // '0086' and '13800000000' give '008613800000000'.
                            registPrecenterImpl.getValidateCode(getValidateCodeParams(countryCode + editPhoneNum.getText().toString()));
                        } else {
                            showTime = GET_CODE_DEFAULT_TIME_60;
                            Loger.e("======showTime======", "" + isCheckSendCode + showTime);
                            //countryCodeForSMSSDK去掉前面的两个字符
                            isCheckSendCode = true;
                            // Drops the first two characters, e.g. '0086' becomes '86'.
                            countryCodeForSMSSDK = countryCode.substring(2, countryCode.length());
                            Loger.i(TAG_LOG, TAG_LOG + ",countryCodeForSMSSDK:" + countryCodeForSMSSDK);
                        }
                    }
                })
                .show();
    }

    /**
     * Builds the code request; sign is the AES encryption under key of sid, app name and mobile
     * joined with no separator, and if encryption throws, the map is returned without sign.
     */
    private HashMap<String, String> getValidateCodeParams(String phone) {
        HashMap<String, String> params = new HashMap<>();
        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(com.wang.avi.R.string.app_name);
        params.put("sid", sid);
        params.put("appName", appName);
        params.put("mobile", phone);
        String des = sid + appName + phone;
        try {
            params.put("sign", AESCrypt.encrypt(key, des));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must not be null; getInt returns 0 for a missing key, so a missing
        // isForgetOrRegist means register.
        bundle = extras;
        isForgetOrRegist = bundle.getInt("isForgetOrRegist");
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        isBingPhone = extras.getBoolean("isBingPhone", false);
        isChangePhone = extras.getBoolean("isChangePhone", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newregister2;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Title precedence: bind phone, then change phone, then register when isForgetOrRegist is
        // 0, otherwise modify password.
        return isBingPhone ? getResources().getString(R.string.other_bing_phone_title)
                : isChangePhone ? getResources().getString(R.string.other_bing_phone_again_title)
                : isForgetOrRegist == 0 ? getResources().getString(R.string.login_create_user)
                : getString(R.string.modify_password);
    }

    @Override
    public void leftMoveEvent() {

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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected void initView() {
        // The texts are loaded before the EventBus registration below, so receivedRegistEvent
        // never toasts a null text; that registration is undone in onDestroy.
        SERVER_ERROR_INFO = getResources().getString(R.string.SERVER_ERROR_INFO);
        NET_ERROR_INFO = getResources().getString(R.string.NET_ERROR_INFO);
        USERNAME_OR_PASSWORD_ISNULL_INFO = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        EMAIL_FORMATE_ERROR_INFO = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        PASSWORD_LENTH_ERROR_INFO = getResources().getString(R.string.PASSWORD_LENTH_ERROR_INFO);
        PASSWORD_CONFIRM_ERROR_INFO = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        REGIST_SUCCESS_INFO = getResources().getString(R.string.login_register_success);
        REGIST_FAIL_INFO = getResources().getString(R.string.login_register_fail);
        LOGIN_SUCCESS_INFO = getResources().getString(R.string.login_success);
        LOGIN_FAIL_INFO = getResources().getString(R.string.login_fail);

        //注册EventBus
        EventBus.getDefault().register(this);
        // The presenters created here serve the code, submit, login and bind paths, so those paths
        // depend on initView having run.
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();
        registPrecenterImpl = new RegistPrecenterImpl(this);
        personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        personnalInfoPrensenterImpl.initialized();
        // Binding or changing a phone needs no password or invite code, so those three rows are
        // hidden, leaving the number and code fields.
        if (isBingPhone || isChangePhone) {
            if (isBingPhone) {
                btnRegist.setText(getResources().getString(R.string.other_bing_phone_text));
            }
            if (isChangePhone) {
                // If both flags are set, the change-phone text is shown because it is set last.
                btnRegist.setText(getResources().getString(R.string.other_bing_phone_again_text));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            if(isForgetOrRegist==0){
                btnRegist.setText(getResources().getString(R.string.str_register));
            }else{
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }

        }
    }

    @Override
    protected void initData() {
        // The resource must read as name,code after full2half; any other number of parts falls
        // back to the mainland China entry with code 0086.
        String selectedDefaultCountry = getResources().getString(R.string.selected_default_contry);
        selectedDefaultCountry = BCConvert.full2half(selectedDefaultCountry);
        // A blank resource leaves countryName and countryCode null and the label as the layout has
        // it.
        if (!StringUtils.isBlank(selectedDefaultCountry)) {
            String[] countryArray = selectedDefaultCountry.split(",");
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {
                countryName = "中国大陆";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // user_info and the 'login' editor are used by the result callbacks, so they must be set
        // before any request returns.
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        loginEdit = sp.edit();
    }

    @Override
    public void registComplete(Account account) {
        dimissMdDialog();
        if (account != null) {
            if (account.isSuccess()) {
                //注册激活码方式
                if (StringUtils.isBlank(shareToCode.trim())) {
                    //登录
                    user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();
                    ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_andlogin));
                    loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                } else {
                    //注册-推荐码-
                    registPrecenterImpl.registActivateInvite(account.getUid() + "", shareToCode);

                }
            } else {
                // Re-enabled so the user can retry after reading the server's message, which is
                // appended after a comma when present.
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_fail_simple)
                        + (!StringUtils.isBlank(account.getMsg()) ? "," + account.getMsg() : ""));
            }
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtils.showShort(mContext, REGIST_FAIL_INFO);
        }
    }

    @Override
    public void registInvitedCode(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.optBoolean("success");
            if (!success) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.shareto_code_error));
            }
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-0-");
        } catch (Exception e) {
            Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-1-");
            ToastUtils.showShort(mContext, getResources().getString(R.string.shareto_code_error));
        }
        // Logs in two seconds after the invite reply, posted back to the UI thread, and closes the
        // progress dialog there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loger.i(TAG_LOG, TAG_LOG + "-registInvitedCode-2-");
                        //登录
                        user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_andlogin));
                        loginPresenterImpl.login(getLoginMapForRegist(phone, PASSWORD));
                        dimissMdDialog();
                    }
                });
            }
        }, 2 * 1000);
    }

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        if (account != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-loginComplete-" + new Gson().toJson(account));
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    // Marks the login in the 'login' preferences and stores the uid and hashed
                    // password in user_info, then posts the login events; each apply writes in the
                    // background.
                    loginEdit.putBoolean("isLogin", true).apply();
                    loginEdit.putInt("userUid", account.getUid()).apply();
                    //成功吧登陆的人员信息发射给其他页面
                    EventBus.getDefault().post(new MessageEvent(LOGIN_SUCCESS, getResources().getString(R.string.login_success)));
                    user_info.edit().putString("password", MD5Util.md5(PASSWORD)).apply();
                    user_info.edit().putInt("userUid", account.getUid()).apply();
                    JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", account.getUid() + "");
                    EventBus.getDefault().postSticky(new MessageEvent.LoginMessageEvent(true));
                    // need_login_into_app picks the destination: the home screen when set,
                    // otherwise the personal info screen with isRegistLogin true.
                    if (!isNeedLoginIntoApp) {
                        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRegistLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                    }
                    finish();//销毁该页面
                    // Zero animations, so the screen leaves without a transition.
                    this.overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new MessageEvent(LOGIN_FAIL, account.getMsg()));
                }
            }
        } else {
            // Shown when login returns no account; the screen closes all the same.
            ToastUtils.showShort(mContext, getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    @Override
    public void loadvalidateCode(String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dimissMdDialog();
        if (!StringUtils.isBlank(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                if (response.success) {
                    // Keeps the encrypted code in CODE, caches it under the number in ACache, then
                    // posts the first countdown tick a second later.
                    CODE = response.code;
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    mCache.put(phone, CODE);
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    // On a refused request, the countdown is cleared so a new code may be asked
                    // for at once, and CODE falls back to the one cached for this number, so a
                    // code received earlier still passes.
                    showTime = 0;
                    if (mCache == null) {
                        mCache = ACache.get(this);
                    }
                    CODE = mCache.getAsString(phone);
                    try {
                        // msg may itself be JSON with a msg field; if parsing fails, the raw text
                        // is shown instead.
                        JSONObject jsonObject = new JSONObject(response.msg);
                        String msg = jsonObject.optString("msg");
                        Loger.i(TAG_LOG, TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.showShort(mContext, msg);
                    } catch (Exception e) {
                        ToastUtils.showShort(mContext, response.msg);
                    }
                }
            }
        } else {
            showTime = 0;// no code was sent: it may be asked for again
            ToastUtils.showShort(mContext, getResources().getString(R.string.base_check_net_error));
        }
    }


    @Override
    public void forgetPwd(String result) {
        dimissMdDialog();
        Account account = Account.objectFromData(result);
        if (account != null && account.isSuccess()) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }


    /**
     * nickName is conversionMobile(phone), and mobile is the bare number for 0086 or a blank code,
     * otherwise the number with countryCode in front, e.g. '0044' and '7700900000' give
     * '00447700900000'. sign encrypts sid, nickName, mobile and the MD5 password joined with no
     * separator.
     */
    private HashMap<String, String> getRegistMap() {
        //MD5加密
        String password = MD5Util.md5(edtRegistPwdOne.getText().toString());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nickName", VertifyUtils.conversionMobile(phone));
        String phoneCountryCode;
        //手机号码如果不在中国的话需要增加区号
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
            params.put("mobile", phoneCountryCode);
        } else {
            phoneCountryCode = phone;
            params.put("mobile", phoneCountryCode);
        }
        params.put("password", password);
        //添加B端的验证标志
        params.put("sid", getResources().getString(R.string.post_sid));
        try {
            String encryptStr = getResources().getString(R.string.post_sid) + VertifyUtils
                    .conversionMobile(phone) + phoneCountryCode + password;
            params.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (GeneralSecurityException e) {
            // If encryption throws, the request goes out without sign.
            e.printStackTrace();
        }
        return params;
    }


    /**
     * 注册获取规则作对应处理
     */
    private void registsOrForget() {
        //请求接口中,防止用户不停的点击提交-设置该btn不能点
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        // Values read here stay in fields for the callbacks that run after the request returns.
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        // Checks run in order: empty password, length, confirmation; each failure posts its code
        // so receivedRegistEvent shows the toast, and re-enables the button.
        if (!isBingPhone && !isChangePhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_OR_PASSWORD_ISNULL, USERNAME_OR_PASSWORD_ISNULL_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (!isBingPhone && !isChangePhone && PASSWORD.length() < 6 || PASSWORD.length() > 15) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_LENTH_ERROR, PASSWORD_LENTH_ERROR_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (!isBingPhone && !isChangePhone && !PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_CONFIRM_ERROR, PASSWORD_CONFIRM_ERROR_INFO));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else {
            //其他界面和登录界面的绑定手机号码的方式
            if (isBingPhone) {
                showMdDialog(getResources().getString(R.string.other_binging_phone));
                modifyBingPhoneInfo();
            } else if (isChangePhone) {
                showMdDialog(getResources().getString(R.string.other_changing_phone));
                modifyBingPhoneInfo();
            } else if (isForgetOrRegist == 0) {
                //注册
                showMdDialog(getResources().getString(R.string.login_registering));
                registPrecenterImpl.regist(getRegistMap());
            } else if (isForgetOrRegist == 2) {
                //忘记密码
                showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                registPrecenterImpl.forgetPwd(getMakeEntity());
            }
        }
    }

    //忘记密码实体
    private HashMap<String, String> getMakeEntity() {
        // Builds the forgotten-password request; unlike the register sign, its fields are joined
        // with '|', as sid|mobile|md5 password. Any exception turns the whole result into null.
        HashMap<String, String> map = null;
        try {
            map = new HashMap<>();
            String phoneCountryCode;
            if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
                phoneCountryCode = countryCode + phone;
                map.put("mobile", phoneCountryCode);
            } else {
                phoneCountryCode = phone;
                map.put("mobile", phoneCountryCode);
            }
            map.put("password", MD5Util.md5(edtRegistPwdOne.getText().toString()));
            map.put("sid", getResources().getString(R.string.post_sid));

            String encryptStr = getResources().getString(R.string.post_sid) + "|" + phoneCountryCode +
                    "|" + MD5Util.md5(edtRegistPwdOne.getText().toString());
            String sign = AESCrypt.encrypt(key, encryptStr);
            Loger.i(TAG, TAG_LOG + "a_sign:" + sign);
            map.put("sign", sign);
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void RegistToLogin(MessageEvent.LoginMessageEvent loginMessageEvent) {
    }

    //得到登陆所需的参数
    private HashMap<String, String> getLoginMapForRegist(String phone, String pwd) {
        // mobile follows the same prefix rule as registration; sign encrypts sid, mobile and the
        // MD5 password joined with no separator, and is left out if encryption throws.
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        String pwds = MD5Util.md5(pwd);
        String phoneCountryCode;
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
            loginInfo.put("mobile", phoneCountryCode);
        } else {
            phoneCountryCode = phone;
            loginInfo.put("mobile", phoneCountryCode);
        }
        //加密后的密码
        loginInfo.put("password", pwds);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        try {
            String encryptStr = getResources().getString(R.string.post_sid) + phoneCountryCode + pwds;
            loginInfo.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(MessageEvent event) {
        // Shows the text for each code; LOGIN_SUCCESS and LOGIN_ERROR also repost the current
        // account as a sticky event and close the screen.
        switch (MessageEvent.type) {
            case SERVER_ERROR:   //服务器异常
                ToastUtils.showShort(mContext, SERVER_ERROR_INFO);
                break;
            case NET_ERROR://网络异常

                ToastUtils.showShort(mContext, NET_ERROR_INFO);
                break;
            case USERNAME_OR_PASSWORD_ISNULL://用户名或者密码为空

                ToastUtils.showShort(mContext, USERNAME_OR_PASSWORD_ISNULL_INFO);
                break;
            case EMAIL_FORMATE_ERROR://邮箱不符合规则

                ToastUtils.showShort(mContext, EMAIL_FORMATE_ERROR_INFO);
                break;
            case PASSWORD_LENTH_ERROR://密码长度必须大于6位小于15位

                ToastUtils.showShort(mContext, PASSWORD_LENTH_ERROR_INFO);
                break;
            case PASSWORD_CONFIRM_ERROR://密码和确认密码不一致

                ToastUtils.showShort(mContext, PASSWORD_CONFIRM_ERROR_INFO);
                break;
            case REGIST_SUCCESS://注册成功
                ToastUtils.showShort(mContext, REGIST_SUCCESS_INFO);
                break;
            case LOGIN_SUCCESS://登陆成功
            case LOGIN_ERROR://服务器登陆错误
                EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
                ToastUtils.showShort(mContext, getResources().getString(R.string.login_success));
                finish();
                break;
            default:
                break;
        }
    }

    private void showMdDialog(String content) {
        // Only the latest dialog is kept in materialDialog, and dimissMdDialog closes that one.
        materialDialog = new MaterialDialog.Builder(this)
                .content(content)
                .canceledOnTouchOutside(false)
                .progress(true, 0)
                .show();
    }

    private void dimissMdDialog() {
        // Does nothing when no dialog exists or it is already closed.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCountryCode(MessageEvent.CountryCodeMessageEvent countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        // A different country code clears CODE, so a code sent to the old country's number no
        // longer passes in onClick.
        if (!countryCodeMessageEvent.countryCode.equals(countryCode)) {
            CODE = "";// the code was sent to the number with the country before
        }
        countryCode = countryCodeMessageEvent.countryCode;
        tvLoginCountryCode.setText(countryName);
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }


    @Override
    public void setLayoutErrorShow(boolean isShow) {
    }

    @Override
    public void modifyInfo(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    String msg = "";
                    if (isBingPhone) {
                        msg = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        msg = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isBlank(msg)) {
                        ToastUtils.showShort(mContext, msg);
                    }
                    dimissMdDialog();
                    //不在跳转到相应页面  -发送消息更新
                    if (!StringUtils.isBlank(phoneCountryCode)) {
                        EventBus.getDefault().postSticky(new MessageEvent.RefreshUserInfoMessageEvent(phoneCountryCode));
                    }
                    //必须绑定手机号码时，绑定后跳转到个人信息界面
                    if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        if (!isChangePhone) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PersonalInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                    finish();
                }
            } catch (Exception e) {
                // A reply that is not JSON shows the failure text for the current mode.
                String msg = "";
                if (isBingPhone) {
                    msg = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    msg = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isBlank(msg)) {
                    ToastUtils.showShort(mContext, msg);
                }
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + ",modifyInfo:" + result);
    }

    private void modifyBingPhoneInfo() {
        // The account from getAccountInfo supplies the uid for the request.
        Account account = getAccountInfo();
        HashMap modifyInfo = getModifyBingInfo(account);
        personnalInfoPrensenterImpl.modifyLoginInfo(modifyInfo);
    }

    private HashMap getModifyBingInfo(Account account) {
        String thirdUserId = mCache.getAsString("thirdCode");
        HashMap<String, String> modifyBingInfo = new HashMap<>();
        // phone is the number the code was sent to, not what the field shows now
        if (!StringUtils.isBlank(countryCode) && !countryCode.equals("0086")) {
            phoneCountryCode = countryCode + phone;
        } else {
            phoneCountryCode = phone;
        }

        modifyBingInfo.put("sid", getResources().getString(R.string.post_sid));
        modifyBingInfo.put("uid", account.getUid() + "");
        // Only a third-party account has a code to send; a null field value cannot be sent.
        if (thirdUserId != null) modifyBingInfo.put("password", thirdUserId);
        // otherPhone follows the same prefix rule as mobile in the other requests, and the same
        // value is kept for modifyInfo to post.
        modifyBingInfo.put("otherPhone", phoneCountryCode);
        Loger.e("getModifyInfo ", "modifyBingInfo : uid=" + modifyBingInfo.get("uid") + ",otherPhone=" + phoneCountryCode);
        return modifyBingInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键按下时执行返回处理
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Handles only the first press (repeat count 0); super.onKeyDown then runs for the key
            // as well.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finish runs last, so the screen closes whichever
        // branch is taken.
        super.onBackPressed();
        // 第三方登录且未绑定手机号码时，必须绑定后才能正常使用，否则退出登录
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            // Reached only for a third-party account (uType above 0) with a blank mobile when
            // isMustBingPhone is '1': it drops the cached login, posts sticky logout events, logs
            // out of YouzanSDK and opens the login screen.
            boolean isDelete = mCache.remove("login");
            Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
            EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
            YouzanSDK.userLogout(mContext);
            Intent intent = new Intent();
            intent.setClass(mContext, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(mContext, getResources().getString(R.string.other_phone_sign_out_msg));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so events stop reaching a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);// the countdown ends with the screen
    }
}
