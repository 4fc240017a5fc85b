package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeLeftBean;
import com.calnovex.cms.home.ui.HomeWebViewOutActivity;
import com.calnovex.cms.home.ui.MyInteractionActivity;
import com.calnovex.cms.home.ui.QRCodeScanActivity;
import com.calnovex.cms.live.PushCodePageActvitiy;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.FeedBackActivity;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.memberCenter.ui.SettingActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.topicPlus.presenter.TopicFollowPresenterIml;
import com.calnovex.cms.topicPlus.ui.MyTopicActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity;
import com.calnovex.cms.welcome.ui.PermissionDialog;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Set by startApp or openUserCentre; the helpers below read them and fail if neither ran.
     */
    private HomeActivity home;
    private ListView entries;

    /** Logs the seed member in, and waits until the login's score points are reported. */
    private void logIn(StandIn standIn) {
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // Waiting for the event list to fill, rather than for a fixed time, ties the wait to the
        // report itself.
        host.runUntil(() -> !standIn.appEvents().isEmpty(), 5000);
    }

    /** The app from its start, on the home's user centre tab (the last). */
    private void startApp() {
        // Put in the cache before the splash starts, so the value is already there when the splash
        // runs.
        ACache.get(RuntimeEnvironment.getApplication()).put("check_user_privacy", "yes");
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Getting from the splash to the home is given up to 10 seconds, twice the other waits.
        host.runUntil(() -> host.top() instanceof HomeActivity, 10000);
        home = (HomeActivity) host.top();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        // The user centre tab is found from the tab count rather than a fixed index.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        host.step();
        entries = home.findViewById(R.id.user_center_mlv);
    }

    /** The home, as a config with only the user centre's column makes it. */
    private void openUserCentre() {
        // Column 6 with the user centre's name and style is the home's only column, so its entry
        // list is on screen straight away.
        home = Screens.openHomeOn(host, 6, "我的", "我的");
        entries = home.findViewById(R.id.user_center_mlv);
    }

    /**
     * Reads each row's HomeLeftBean label in list order, from the adapter without headers.
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < Screens.rows(entries).getCount(); i++) {
            labels.add(((HomeLeftBean) Screens.rows(entries).getItem(i)).getLeftName());
        }
        return labels;
    }

    private View header(int id) {
        return home.findViewById(id);
    }

    private String headerText(int id) {
        return ((TextView) header(id)).getText().toString();
    }

    /** Taps the entry and returns the screen on top. */
    private Activity tapEntry(String label) {
        Member.pause();
        // The list position is one past the label's index among the rows, which skip the header;
        // e.g. the first entry, index 0, is clicked at position 1, and a label not found gives
        // position 0.
        entries.performItemClick(null, labels().indexOf(label) + 1, 0);
        host.step();
        return host.top();
    }

    private Activity tapHeader(int id) {
        Member.pause();
        header(id).performClick();
        host.step();
        return host.top();
    }

    @Test
    public void theUserCentreTabShowsTheMembersScoreAndTheEntriesInOrder() {
        StandIn standIn = AppHost.standIn();
        logIn(standIn);
        startApp();

        // The member logged in before the app started, so the no-login layout is gone and the
        // member's name shows.
        assertEquals(View.GONE, header(R.id.user_header_no_login_lay).getVisibility());
        assertEquals("读者小王", headerText(R.id.user_header_name_tv));
        // the login's answer says 860; the base info counts the login's 5 points too
        host.runUntil(() -> headerText(R.id.user_header_jifen_tv).equals("865积分"), 5000);
        // Thirteen entries, in this order.
        assertEquals(List.of("我的评论", "我的收藏", "我的互动", "积分商城", "我的订阅", "搜索", "电子报", "爆料", "扫一扫",
                "邀请好友", "我要直播", "意见反馈", "设置"), labels());
        // The first row's view is built fresh to check its icon was made from the comment
        // drawable.
        ImageView icon = Screens.rows(entries).getView(0, null, entries).findViewById(R.id.img_user_center_item);
        assertEquals(R.drawable.home_left_comment, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The score mall entry opens the outside web screen with the mall's URL and the entry's
        // own label as column name.
        Activity mall = tapEntry("积分商城");
        assertEquals(List.of(HomeWebViewOutActivity.class.getName(), "http://mall.example/", "积分商城"),
                List.of(mall.getComponentName().getClassName(), mall.getIntent().getStringExtra("url"),
                        mall.getIntent().getStringExtra("columnName")));
    }

    @Test
    public void theHeaderOpensTheLoginThenTheMembersDetailsWithTheNewPhoneAndTheScoreMall() {
        StandIn standIn = AppHost.standIn();
        startApp();
        // Logged out, the no-login layout shows and its login text opens the login screen, which
        // is closed before going on.
        assertEquals(View.VISIBLE, header(R.id.user_header_no_login_lay).getVisibility());
        assertTrue(tapHeader(R.id.user_header_login_tv) instanceof NewLoginActivity);
        host.top().finish();
        host.step();

        logIn(standIn);
        assertEquals("读者小王", headerText(R.id.user_header_name_tv));
        PersonalInfoActivity info = (PersonalInfoActivity) tapHeader(R.id.user_header_name_tv);
        Member.tap(host, info, R.id.btn_personal_change_phone);
        NewRegisterActivity2 change = (NewRegisterActivity2) host.top();
        Member.type(change, R.id.edit_phone_num, "13600136000");
        Member.type(change, R.id.edt_regist_code, Member.requestCode(host, standIn, change, "008613600136000"));
        Member.tap(host, change, R.id.btn_regist);
        host.runUntil(() -> host.top() == info, 5000);
        info.finish();
        host.step();
        // The avatar opens the info screen afresh, which now shows the new number.
        PersonalInfoActivity again = (PersonalInfoActivity) tapHeader(R.id.user_header_url_iv);
        assertEquals("13600136000", ((TextView) again.findViewById(R.id.tv_personal_phone)).getText().toString());
        again.finish();
        host.step();

        // The score text opens its page with the column name for the member's score.
        Activity mall = tapHeader(R.id.user_header_jifen_tv);
        assertEquals(List.of("http://web.example/news.html?aid=60695", "我的积分"),
                List.of(mall.getIntent().getStringExtra("url"), mall.getIntent().getStringExtra("columnName")));
    }

    @Test
    public void anEntryThatNeedsALoginOpensTheLoginWhileLoggedOut() {
        AppHost.standIn();
        openUserCentre();
        // Logged out, comments, favourites and subscriptions each lead to the login, and each
        // login is closed before the next tap.
        assertTrue(tapEntry("我的评论") instanceof NewLoginActivity);
        host.top().finish();
        host.step();
        assertTrue(tapEntry("我的收藏") instanceof NewLoginActivity);
        host.top().finish();
        host.step();
        assertTrue(tapEntry("我的订阅") instanceof NewLoginActivity);
    }

    @Test
    public void theMembersBaseInfoThatComesAfterALogoutLeavesTheHeaderLoggedOut() {
        AppHost.standIn();
        // Asks for member 1's base info while no one is logged in, and waits until a
        // JiFenMessageEvent sits on the bus as a sticky event.
        JifenBehaviorService.getInstance().getUserBaseInfo("1");
        host.runUntil(() -> EventBus.getDefault().getStickyEvent(MessageEvent.JiFenMessageEvent.class) != null, 5000);
        openUserCentre();
        // The header still offers the login, and the sticky event is gone from the bus once the
        // home is open.
        assertEquals(View.VISIBLE, header(R.id.user_header_login_tv).getVisibility());
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.JiFenMessageEvent.class));
    }

    @Test
    public void myCommentsOpenForTheMember() {
        logIn(AppHost.standIn());
        openUserCentre();
        Activity comments = tapEntry("我的评论");
        assertTrue(comments instanceof MyMemberCenterActivity);
        // The comments entry opens the member centre with mctype 1; favourites use 4.
        assertEquals(1, comments.getIntent().getIntExtra("mctype", 0));
    }

    @Test
    public void myFavouritesOpenForTheMember() {
        logIn(AppHost.standIn());
        openUserCentre();
        Activity favourites = tapEntry("我的收藏");
        assertTrue(favourites instanceof MyMemberCenterActivity);
        assertEquals(4, favourites.getIntent().getIntExtra("mctype", 0));
    }

    @Test
    public void myInteractionsAndTheScoreFollowTheMemberThroughALogoutAndALogin() {
        StandIn standIn = AppHost.standIn();
        logIn(standIn);
        openUserCentre();
        host.runUntil(() -> headerText(R.id.user_header_jifen_tv).equals("865积分"), 5000);
        Activity interactions = tapEntry("我的互动");
        assertTrue(interactions instanceof MyInteractionActivity);
        // The counts read 12 comments, 2 favourites, 1 topic and 0 followed topics, each label and
        // number joined by an ideographic space.
        assertEquals(List.of("我的互动", "评论　12", "收藏　2", "话题　1", "关注话题　0"), AppHost.visibleTexts(interactions));
        interactions.finish();
        host.step();

        Activity info = tapHeader(R.id.user_header_name_tv);
        // Logging out from the info screen finishes it.
        Member.tap(host, info, R.id.btn_personal_logout);
        host.runUntil(info::isFinishing, 5000);
        // Logged out, the interactions screen shows only its title.
        assertEquals(List.of("我的互动"), AppHost.visibleTexts(tapEntry("我的互动")));
        host.top().finish();
        host.step();
        // a second login earns 5 more points, which the header asks for again as it shows again
        Member.logInOn(host, (NewLoginActivity) tapHeader(R.id.user_header_login_tv), Member.PHONE, Member.PASSWORD);
        // The second login's points are the second app event.
        host.runUntil(() -> standIn.appEvents().size() == 2, 5000);
        // Opening and closing the interactions brings the header back; the score then reads 865
        // plus 5, i.e. 870.
        tapEntry("我的互动").finish();
        host.step();
        host.runUntil(() -> headerText(R.id.user_header_jifen_tv).equals("870积分"), 5000);
    }

    @Test
    public void myTopicsCountsOpenTheMembersDiscussionsAndFollowedTopics() {
        StandIn standIn = AppHost.standIn();
        logIn(standIn);
        List<String> followed = new ArrayList<>();
        // Follows a topic through the presenter directly and waits for its callback before the
        // centre opens, so the followed list has one entry.
        new TopicFollowPresenterIml((result, type) -> followed.add(result)).setTopicFollow("1", "3", 1);
        host.runUntil(() -> !followed.isEmpty(), 5000);
        openUserCentre();
        host.runUntil(() -> headerText(R.id.user_header_jifen_tv).equals("865积分"), 5000);
        // In the counts row, child 2 is the topics count and child 3 the followed topics, the
        // order of the texts checked above.
        ViewGroup counts = tapEntry("我的互动").findViewById(R.id.ll_interaction_counts);

        counts.getChildAt(2).performClick();
        host.step();
        MyTopicActivity mine = (MyTopicActivity) host.top();
        RecyclerView discussions = mine.findViewById(R.id.rv_my_topic_discuss);
        // The member has one discussion; tapping it opens its detail with discussID 8.
        host.runUntil(() -> discussions.getChildCount() == 1, 5000);
        assertTrue(AppHost.visibleTexts(mine).containsAll(List.of("我的话题", "读者小王", "夜市里的小吃，外地朋友来了必去。")));
        discussions.getChildAt(0).performClick();
        host.step();
        assertEquals(8, host.top().getIntent().getIntExtra("discussID", 0));
        assertTrue(host.top() instanceof TopicDiscussDetailActivity);
        // Both the detail and the topics screen are closed before stepping, so the interactions
        // screen is on top again.
        host.top().finish();
        mine.finish();
        host.step();

        // Paused before this tap, as tapEntry and tapHeader do before theirs.
        Member.pause();
        counts.getChildAt(3).performClick();
        host.step();
        ListView topics = host.top().findViewById(R.id.lv_my_topic_follow);
        // The followed topics list waits for its single row; position 1 in the click is that row,
        // one past the header.
        host.runUntil(() -> Screens.rows(topics).getCount() == 1, 5000);
        assertEquals("关注话题", AppHost.visibleTexts(host.top()).get(0));
        topics.performItemClick(null, 1, 0);
        host.step();
        assertTrue(host.top() instanceof TopicPlusColumnDetailActivity);
        assertEquals("周末带娃去哪儿", AppHost.visibleTexts(host.top()).get(0));
    }

    @Test
    public void searchListsTheMatchingArticlesAndOpensOne() {
        AppHost.standIn();
        openUserCentre();
        SearchNewsActivity search = (SearchNewsActivity) tapEntry("搜索");
        // The search entry passes columnId 0.
        assertEquals("0", search.getIntent().getStringExtra("columnId"));
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("老城区");
        Member.tap(host, search, R.id.btn_search);
        ListView results = search.findViewById(R.id.lv_search_result);
        // Two matches are listed; tapping the second row's fresh view opens article 1003.
        host.runUntil(() -> results.getCount() == 2, 5000);
        assertTrue(AppHost.visibleTexts(search).containsAll(List.of("老城区改造完成过半", "老城区改造进入新阶段")));
        results.getAdapter().getView(1, null, results).performClick();
        host.step();
        assertEquals(1003, host.top().getIntent().getIntExtra("news_id", 0));
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
    }

    @Test
    public void theEpaperListsTheLatestIssueAndOpensAnArticle() {
        AppHost.standIn();
        openUserCentre();
        EpapaerActivity paper = (EpapaerActivity) tapEntry("电子报");
        ListView articles = paper.findViewById(R.id.lv_epaper_articles);
        host.runUntil(() -> articles.getCount() == 2, 5000);
        // Visible texts run title, issue line, then the two articles in order.
        assertEquals(List.of("电子报", "第1208期　2026-12-16", "一版：全市经济稳中向好", "二版：社区养老服务全覆盖"),
                AppHost.visibleTexts(paper));
        articles.performItemClick(null, 0, 0);
        host.step();
        Activity article = host.top();
        assertTrue(article instanceof EpaperNewsDetailService.EpapaerNewsDetailActivity);
        // The detail loads the article and shows its title.
        host.runUntil(() -> AppHost.visibleTexts(article).contains("一版：全市经济稳中向好"), 5000);
    }

    @Test
    public void aTipOffIsSent() {
        StandIn standIn = AppHost.standIn();
        openUserCentre();
        BaoLiaoActivity tipOff = (BaoLiaoActivity) tapEntry("爆料");
        Member.type(tipOff, R.id.edt_baoliao_content, "河边护栏松动了");
        Member.tap(host, tipOff, R.id.btn_baoliao_commit);
        host.runUntil(tipOff::isFinishing, 5000);
        assertEquals(tipOff.getString(R.string.baoliao_success), ShadowToast.getTextOfLatestToast());
        assertEquals("河边护栏松动了", standIn.tipOffs().get(0).get("content"));
    }

    @Test
    public void mySubscriptionsOpenForTheMember() {
        logIn(AppHost.standIn());
        openUserCentre();
        assertTrue(tapEntry("我的订阅") instanceof SubmitSubscribePagerActivity);
    }

    @Test
    public void settingsOpen() {
        AppHost.standIn();
        openUserCentre();
        assertTrue(tapEntry("设置") instanceof SettingActivity);
    }

    @Test
    public void theScanAsksForTheCameraAndARefusalLeadsToTheSettings() {
        AppHost.standIn();
        openUserCentre();
        // With the camera denied, the scan entry is tapped and the home asks for the permission.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tapEntry("扫一扫");
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request's answer is passed back to the home by hand as a denial, which shows a
        // PermissionDialog with the camera text.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.camera_can), ((TextView) dialog.findViewById(R.id.tv_permission_content)).getText().toString());
        dialog.dismiss();

        // Once the camera is granted, the same tap opens the scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(tapEntry("扫一扫") instanceof QRCodeScanActivity);
    }

    @Test
    public void theInviteCodeOpensWithTheMembersCode() {
        // Needs a login and the app's full start; the invite screen's URL carries the member's
        // code as its aid parameter.
        logIn(AppHost.standIn());
        startApp();
        Activity invite = tapEntry("邀请好友");
        assertEquals(List.of(HomeWebViewOutActivity.class.getName(), "http://web.example/news.html?aid=READ01", "我的邀请码"),
                List.of(invite.getComponentName().getClassName(), invite.getIntent().getStringExtra("url"),
                        invite.getIntent().getStringExtra("columnName")));
    }

    @Test
    public void liveOpensThePushCodePage() {
        // Tapped while logged out; the entry opens the push code page.
        AppHost.standIn();
        openUserCentre();
        assertTrue(tapEntry("我要直播") instanceof PushCodePageActvitiy);
    }

    @Test
    public void feedbackOpens() {
        // Tapped while logged out; the entry opens the feedback screen.
        AppHost.standIn();
        openUserCentre();
        assertTrue(tapEntry("意见反馈") instanceof FeedBackActivity);
    }
}
