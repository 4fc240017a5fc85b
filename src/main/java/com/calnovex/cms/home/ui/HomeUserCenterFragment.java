/*
 * Shows a member area as a list whose header holds login state, name, avatar and score, and whose
 * rows are menu entries built from a string array and an icon array. initViewsAndEvents adds the
 * header, registers with EventBus, builds the rows through initUserData and routes each row tap to
 * a screen by comparing the row's name with string resources. onResume calls getUserBaseInfo,
 * which redraws the header and asks JifenBehaviorService for base info. The answer arrives as a
 * sticky JiFenMessageEvent that updates the stored account and interaction counts, and the
 * isGetingUserInfo flag keeps a second request from starting while one is pending. Login and
 * logout events redraw the header, and onDestroy unregisters from the bus.
 */
package com.calnovex.cms.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.founder.shuiyunbao.R;
import com.google.gson.Gson;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.ui.adapter.UserCenterAdapter;
import com.calnovex.cms.live.PushCodePageActvitiy;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.memberCenter.ui.FeedBackActivity;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.memberCenter.ui.SettingActivity;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.widget.WaveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Taps cast the host activity to HomeActivity for the score and analytics calls and to
 * PermissionActivity for the scanner row, so the host must be castable to both for those rows to
 * work.
 */
public class HomeUserCenterFragment extends BaseFragment {
    UserCenterAdapter userCenterAdapter = null;
    private LinearLayout headerNoLoginLay,headerLoginLay;
    /**
     * Every parsed menu row in sort order, shown or not; only initUserData fills it.
     */
    private ArrayList<HomeLeftBean> homeTabBeanArrayListTemp = new ArrayList<>();
    /**
     * Only the rows flagged as shown; the adapter is built over this same list, so ListView
     * position p maps to index p - 1 here because of the header.
     */
    private ArrayList<HomeLeftBean> homeTabBeanArrayList = new ArrayList<>();
    private ImageView headerUrlIv,headerJifenIv;
    private TextView headerJifenTv,headerLoginTv,headerNameTv,headerNoJifenTv;
    private WaveView waveView;
    @Bind(R.id.user_center_mlv)
    ListView myListView;
    /**
     * True from the moment getUserBaseInfo sends a request until getUserJiFenScore handles the
     * answer; while true, getUserBaseInfo neither rewrites the score text nor sends another
     * request.
     */
    public boolean isGetingUserInfo = false;
    /**
     * Interaction counts from the last base info answer; passed to MyInteractionActivity when set
     * and dropped again on logout.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;
    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.fragment_user_center;
    }

    /**
     * On Lollipop and later, turns off the translucent bars, lets content lay out under the status
     * bar and paints the status bar in the theme color.
     */
    private void initWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(com.zycx.jcrb.android.R.color.theme_color));
        }
    }

    @Override
    protected void initViewsAndEvents() {
        View headerView = LayoutInflater.from(mContext).inflate(com.zycx.jcrb.android.R.layout.view_user_header,null);
        // The header is added before setAdapter and is not selectable; it takes position 0, which
        // shifts every menu row down by one.
        myListView.addHeaderView(headerView,null,false);
        waveView = (WaveView) headerView.findViewById(com.zycx.jcrb.android.R.id.user_header_wv);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {

            @Override
            public void OnWaveAnimation(float y) {
                lp.setMargins(0, 0, 0, (int) y + 12);
            }
        });

        headerNoLoginLay = (LinearLayout) headerView.findViewById(R.id.user_header_no_login_lay);
        headerLoginLay = (LinearLayout) headerView.findViewById(R.id.user_header_login_lay);
        headerLoginTv = (TextView) headerView.findViewById(R.id.user_header_login_tv);
        // Each of the six header views gets its own onHeaderClick; the listener decides by view id
        // alone, so the instances hold no state.
        headerLoginTv.setOnClickListener(new onHeaderClick());
        headerNoJifenTv = (TextView) headerView.findViewById(R.id.user_header_no_jifen_tv);
        headerNoJifenTv.setOnClickListener(new onHeaderClick());
        headerNameTv =(TextView) headerView.findViewById(R.id.user_header_name_tv);
        headerNameTv.setOnClickListener(new onHeaderClick());
        headerUrlIv =(ImageView) headerView.findViewById(R.id.user_header_url_iv);
        headerUrlIv.setOnClickListener(new onHeaderClick());
        headerJifenIv =(ImageView) headerView.findViewById(R.id.user_header_jifen_iv);
        headerJifenIv.setOnClickListener(new onHeaderClick());
        headerJifenTv =(TextView) headerView.findViewById(R.id.user_header_jifen_tv);
        headerJifenTv.setOnClickListener(new onHeaderClick());
        // Sticky subscribers receive the last posted sticky event at once, during this call, so
        // this comes once the header views are looked up.
        EventBus.getDefault().register(this);
        // Rows are built before the adapter is created, so the adapter starts with the full list.
        initUserData();
        userCenterAdapter = new UserCenterAdapter(getActivity(), mContext, homeTabBeanArrayList);
        myListView.setAdapter(userCenterAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the first menu row arrives as position 1 and maps
                // to index 0 of homeTabBeanArrayList.
                HomeLeftBean homeBean = homeTabBeanArrayList.get(position-1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String homeTabName = homeBean.getLeftName();
                // Rows are routed by display name against string resources, so a name in the array
                // that matches none of the branches does nothing when tapped.
                if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_jifen))) {
                    // The score row asks HomeActivity for the mall url and logs the click; a quick
                    // second tap is ignored because ViewUtil.isFastDoubleClick reports it.
                    if (!ViewUtil.isFastDoubleClick()) {
                        ((HomeActivity) getActivity()).getMalllUrlInfo();
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_jifen));
                    }
                } else if (!homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_youzan))) {
                    // A row named for navigation_left_youzan fails the outer test and so takes no
                    // action in this listener.
                    if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_active))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            intent.setClass(getActivity(), MyInteractionActivity.class);
                            // Before any base info answer has arrived, the activity is started
                            // with no interaction extra.
                            if (null != interactionEntity) {
                                intent.putExtra("interaction", interactionEntity);
                            }
                            getActivity().startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_active));
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_comment))) {
                        // Comments need both the login flag and a stored account; otherwise the
                        // login screen opens with MyCommentListFragment as its target name. The
                        // mctype value sent is 1 here and 4 for favorites below.
                        if (readApp.isLogins && getAccountInfo() != null) {
                            intent.setClass(getActivity(), MyMemberCenterActivity.class);
                            bundle.putInt("mctype", 1);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_comment));
                        } else {
                            ToActivityUtils.startNewLoginActivity(activity, "MyCommentListFragment", false);
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_collect))) {
                        if (readApp.isLogins && getAccountInfo() != null) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                intent.setClass(getActivity(), MyMemberCenterActivity.class);
                                bundle.putInt("mctype", 4);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                                ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_collect));
                            }
                        } else {
                            ToActivityUtils.startNewLoginActivity(activity, "MyCollectFragment", false);
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_search))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            intent.putExtra("columnId", "0");
                            intent.setClass(getActivity(), SearchNewsActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_search));
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_pager))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            intent.setClass(getActivity(), EpapaerActivity.class);
                            bundle.putString("leftOrTab", "1");
                            bundle.putBoolean("isHomeLeft", true);
                            bundle.putBoolean("isBackVisible", true);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_pager));
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_baoliao))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            intent.setClass(getActivity(), BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);

                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_baoliao));
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_subscribe))) {
                        // Subscriptions also need login, but the fallback starts NewLoginActivity
                        // directly with no target name, unlike the comment and favorite rows.
                        if (readApp.isLogins && getAccountInfo() != null) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                intent.setClass(getActivity(), SubmitSubscribePagerActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);

                                ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_subscribe));
                            }
                        } else {
                            intent.setClass(activity, NewLoginActivity.class);
                            getActivity().startActivity(intent);
                        }


                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_setting))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            intent.setClass(getActivity(), SettingActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);

                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_setting));
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_qrc_scan))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {
                                @Override
                                public void superPermission() {
                                    intent.setClass(getActivity(), QRCodeScanActivity.class);
                                    intent.putExtras(bundle);
                                    getActivity().startActivity(intent);
                                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(com.zycx.jcrb.android.R.string.navigation_left_qrc_scan));
                                }

                                @Override
                                public void onPermissionsDenied() {
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(com.zycx.jcrb.android.R.string.camera_can));
                                }
                            }, com.zycx.jcrb.android.R.string.camera_can, Manifest.permission.CAMERA);
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_yaoqing))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            Bundle inviteBundle = new Bundle();
                            String inviteCode = "";
                            // Without an account, the invite url is the header url with no code
                            // appended.
                            if (getAccountInfo() != null) {
                                inviteCode = getAccountInfo().inviteCode;
                            }
                            String url = HeaderUrlUtils.getInstance().getHeaderUrl()+inviteCode;
                            inviteBundle.putString("url",url);
                            inviteBundle.putString("columnName",getResources().getString(com.zycx.jcrb.android.R.string.share_invite_code));
                            inviteBundle.putString("isInviteCode","1");
                            intent.putExtras(inviteBundle);
                            intent.setClass(getActivity(), HomeWebViewOutActivity.class);
                            startActivity(intent);
                        }

                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_live))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            // An empty bundle is attached, so the live and feedback screens get no
                            // extras from these rows.
                            Bundle extras = new Bundle();
                            intent.putExtras(extras);
                            intent.setClass(getActivity(), PushCodePageActvitiy.class);
                            startActivity(intent);
                        }
                    } else if (homeTabName.equals(getString(com.zycx.jcrb.android.R.string.navigation_left_yijian))) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            Bundle extras = new Bundle();
                            intent.putExtras(extras);
                            intent.setClass(getActivity(), FeedBackActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * The visibility, loading and error hooks do nothing here; refreshing happens in onResume and
     * through the bus events.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void initUserData() {
        // Orders rows by ascending sort value; Collections.sort is stable, so rows with equal sort
        // values keep their order from the name array.
        Comparator<HomeLeftBean> comparator = new Comparator<HomeLeftBean>() {
            @Override
            public int compare(HomeLeftBean homeLeftBean1, HomeLeftBean homeLeftBean2) {
                if (homeLeftBean1.getSort() != homeLeftBean2.getSort())
                    return homeLeftBean1.getSort() - homeLeftBean2.getSort();
                else
                    return 0;
            }
        };
        Resources res = getResources();
        TypedArray home_tab_icons = getResources().obtainTypedArray(com.zycx.jcrb.android.R.array.home_tab_icons);
        String[] home_tab_name_arrstr = res.getStringArray(com.zycx.jcrb.android.R.array.home_left_name);
        // Each name entry is a comma list of display name, key, show flag and sort number; an
        // entry with fields name, key, "2" and "5" becomes a shown row with sort 5 once an icon's
        // resource name contains key.
        for (int i = 0; i < home_tab_name_arrstr.length; i++) {
            // The inner loop takes the first icon whose full resource name contains the key and
            // then stops; an entry that no icon matches is dropped, and a key found in several
            // icon names takes the earliest one.
            for (int j = 0; j < home_tab_icons.length(); j++) {
                Log.e("123",home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0)) + "--------------------------------");
                String nameStrAttr = home_tab_name_arrstr[i];
                // An entry with fewer than two fields throws as soon as field 1 is read, and a
                // matched entry needs four fields and a numeric fourth field or it throws too.
                String[] homeleftItem = nameStrAttr.split(",");
                String iconContainsName = home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0));
                String homeLeftNameEn = homeleftItem[1];
                if (iconContainsName.contains(homeLeftNameEn)) {
                    HomeLeftBean homeLeftBean = new HomeLeftBean(homeleftItem[0], home_tab_icons.getResourceId(j, 0),
                            home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0)), (homeleftItem[2].equals("1")||homeleftItem[2].equals("2")), Integer.parseInt(homeleftItem[3]),
                            false);
                            homeTabBeanArrayListTemp.add(homeLeftBean);
                    break;
                }
            }

            Log.e("123",home_tab_name_arrstr[i] + "--------------------------------");
        }
        Collections.sort(homeTabBeanArrayListTemp, comparator);
        // The TypedArray is recycled only after both loops, since they read resource ids from it.
        home_tab_icons.recycle();
        // Each call appends to both lists without clearing them, so a second call would list every
        // row twice.
        for(int i=0;i<homeTabBeanArrayListTemp.size();i++){
            if (homeTabBeanArrayListTemp.get(i).isShow()){
                homeTabBeanArrayList.add(homeTabBeanArrayListTemp.get(i));
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the header and score follow logins or score
        // changes made in other screens.
        getUserBaseInfo();
    }
    public void getUserBaseInfo() {
        Account account = getAccountInfo();
        refreshLoginInfo(account);
        // The flag is set here and cleared once the answer (a JiFenMessageEvent) is shown. The score
        // text and the request below run only while it is false.
        if (account != null && !isGetingUserInfo) {
            isGetingUserInfo = true;
            int scores = account.getScores();
            // Scores of 10000 or more are shown in units of 10000 by integer division: 25300 shows
            // as 2 followed by the two unit strings, while 9999 shows as 9999 followed by the mall
            // unit.
            if (scores >= 10000) {
                scores = scores / 10000;
                headerJifenTv.setText(scores +
                        activity.getResources().getString(com.zycx.jcrb.android.R.string.login_left_login_score_value) +
                        activity.getResources().getString(com.zycx.jcrb.android.R.string.scoreMallUnit));

            } else {
                headerJifenTv.setText(scores + activity.getResources().getString(com.zycx.jcrb.android.R.string.scoreMallUnit));
            }

            JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid() + "");
        }

    }

    public void refreshLoginInfo(Account account) {
        // The logged-in header needs both an account and readApp.isLogins; if either is missing,
        // the logged-out header is shown.
        if (account != null && readApp.isLogins) {
            // Before initViewsAndEvents has looked up the header layouts, both branches leave the
            // views untouched.
            if (headerNoLoginLay!=null&&headerLoginLay!=null){
                headerNoLoginLay.setVisibility(View.GONE);
                headerLoginLay.setVisibility(View.VISIBLE);
                headerNameTv.setText(account.getNickName());
                // Glide shows the default head icon until the face image has loaded.
                Glide.with(mContext).
                        load(account.getFaceUrl()).
                        asBitmap().
                        placeholder(com.zycx.jcrb.android.R.drawable.me_icon_head).
                        into(headerUrlIv);
            }
        } else {
            if (headerNoLoginLay!=null&&headerLoginLay!=null){
                headerNoLoginLay.setVisibility(View.VISIBLE);
                headerLoginLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理积分变化事件，更新账户积分
     *
     * @param jiFenMessageEvent EventBus传递的实体
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        Account account = getAccountInfo();
        // an answer that came for a member who has logged out since has no account to go to
        if (account == null) {
            EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
            return;
        }
        // Both fields may arrive: an addScore above zero is added first, then a sumScore of zero
        // or more replaces the total. With 100 stored, addScore 5 and sumScore -1 give 105; with
        // sumScore 200 the result is 200 either way.
        if (jiFenMessageEvent.addScore > 0)
            account.setScores(account.getScores() + jiFenMessageEvent.addScore);
        if (jiFenMessageEvent.sumScore >= 0)
            account.setScores(jiFenMessageEvent.sumScore);
        // The changed account is stored back as JSON through updateAccountInfo, so the
        // getUserBaseInfo call below, which reads getAccountInfo again, can show the new total.
        updateAccountInfo(new Gson().toJson(account));
        // the base info's answer also brings the counts of my interactions
        if (jiFenMessageEvent.interaction != null)
            interactionEntity = jiFenMessageEvent.interaction;
        // Clearing the flag first lets getUserBaseInfo pass its guard and redraw the score text.
        isGetingUserInfo = false;
        getUserBaseInfo();
        // that call shows the answer; the service sends no request while it delivers this answer
        isGetingUserInfo = false;
        // Removing the sticky event stops it from being handed again to this or a later
        // registration.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }
    /**
     * 登录信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        // Being sticky, this also runs at registration with the last posted login event, and that
        // event stays sticky after this handler returns.
        refreshLoginInfo(event.account);
    }

    /**
     * 退出
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        // Once cleared, the interaction row opens MyInteractionActivity without the previous
        // member's counts.
        interactionEntity = null;
        refreshLoginInfo(account);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initViewsAndEvents; without it, the bus would keep
        // calling this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public class onHeaderClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.user_header_no_jifen_tv:
                case R.id.user_header_url_iv:
                case R.id.user_header_login_tv:
                case R.id.user_header_name_tv:
                    // The name, avatar and login views open the profile when logged in and the
                    // login screen otherwise; only readApp.isLogins is checked here, not the
                    // stored account.
                    if (readApp.isLogins) {
                        intent.setClass(activity, PersonalInfoActivity.class);
                    } else {
                        intent.setClass(activity, NewLoginActivity.class);
                    }
                    getActivity().startActivity(intent);
                    break;
                case R.id.user_header_jifen_iv:
                case R.id.user_header_jifen_tv:
                    // The score views open the score mall web page only with both the login flag
                    // and an account; otherwise the login screen opens with isdetail set.
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (readApp.isLogins && getAccountInfo() != null) {
                            Intent mallIntent = new Intent();
                            Bundle mallBundle = new Bundle();
                            // The mall url is the shared header url with a fixed suffix, and the
                            // page title is the score unit with a fixed prefix.
                            String url = HeaderUrlUtils.getInstance().getHeaderUrl()+"60695";
                            mallBundle.putString("url",url);
                            mallBundle.putString("isInviteCode","1");
                            mallBundle.putBoolean("isMall",true);
                            mallBundle.putString("columnName","我的"+getActivity().getResources().getString(com.zycx.jcrb.android.R.string.scoreMallUnit));
                            mallIntent.putExtras(mallBundle);
                            mallIntent.setClass(getActivity(), HomeWebViewOutActivity.class);
                            startActivity(mallIntent);

                        } else {
                            intent.setClass(getActivity(), NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
