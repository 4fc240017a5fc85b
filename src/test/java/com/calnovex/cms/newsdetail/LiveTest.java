/*
 * Covers the live broadcast screen, LivingListItemDetailActivity, in two states: a running
 * broadcast opened from a news list row, and one not yet started opened with a SeeLiving bundle.
 * For the running one, the test checks the mobile-data overlay, the header texts, the posts list,
 * starting and pausing playback, commenting, and that finishing the screen leaves no task on the
 * main looper. For the upcoming one, it turns the start reminder on and off and checks the
 * ReminderDbHelper entry and the AlarmManager alarm that come with it. Lists are read through
 * rows, which unwraps the HeaderViewListAdapter that ListView puts around an adapter.
 */
package com.calnovex.cms.newsdetail;

import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.newsdetail.NewsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.common.reminder.ReminderDbHelper;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Returns the wrapped adapter, so getCount and getItem index data rows only and skip any
     * headers or footers.
     */
    private static ListAdapter rows(Activity screen, int listId) {
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void liveOpensFromItsRowPlaysAndShowsItsPostsAndComments() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        Column column = new Column();
        column.columnId = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        NewsListActivity list = host.start(NewsListActivity.class, new Intent().putExtras(bundle));
        // The column-1 list has 10 rows; row 5 is the live broadcast, news 1007, as the rootID of
        // the comment sent later shows.
        host.runUntil(() -> rows(list, R.id.lv_news_column).getCount() == 10, 5000);
        rows(list, R.id.lv_news_column).getView(5, null, list.findViewById(R.id.lv_news_column)).performClick();
        host.step();
        LivingListItemDetailActivity live = (LivingListItemDetailActivity) host.top();

        // on mobile data the video waits for the member's go-ahead
        View overlay = live.findViewById(R.id.layout_live_refresh);
        host.runUntil(() -> overlay.getVisibility() == View.VISIBLE, 5000);
        assertEquals("当前为非WiFi网络，播放将消耗流量", text(live, R.id.tv_refresh_alert));
        assertEquals("直播：市政府新闻发布会", text(live, R.id.tv_live_title));
        assertEquals("150人参与", text(live, R.id.tv_join_count));
        assertTrue(text(live, R.id.tv_start_time).matches("直播时间：.+ ~ .+"));
        ListAdapter posts = rows(live, R.id.lv_living_list);
        assertEquals(3, posts.getCount());
        assertEquals("现场进入提问环节。", ((LivingResponse.ListEntity) posts.getItem(0)).content);

        PLVideoTextureView player = live.findViewById(R.id.plVideoTextureView);
        // Tapping the overlay gives the go-ahead; once playback starts, the overlay, the loading
        // view and the progress bar are all hidden.
        tap(host, live, R.id.layout_live_refresh);
        host.runUntil(player::isPlaying, 5000);
        host.step();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.LoadingView).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.mediacontroller_progress).getVisibility());
        // Tapping the video area pauses playback.
        tap(host, live, R.id.fl_live_play);
        assertFalse(player.isPlaying());

        // Switching to the discussion tab loads the comments; with none stored, the tab's no-data
        // text shows.
        tap(host, live, R.id.see_list_item_detail_btn_discussing);
        View comments = live.findViewById(R.id.lv_comment_list);
        View noComment = ((View) comments.getParent()).findViewById(R.id.tv_no_data);
        host.runUntil(noComment::isShown, 5000);
        tap(host, live, R.id.see_list_item_detail_comment);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment_input)).setText("发布会很实在");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comment_submit).performClick();
        host.runUntil(() -> rows(live, R.id.lv_comment_list).getCount() == 1, 5000);
        assertEquals("发布会很实在", ((NewsComment.ListEntity) rows(live, R.id.lv_comment_list).getItem(0)).getContent());
        // The last stored comment is this one: rootID is the live news id 1007 and sourceType is
        // 1.
        JsonObject sent = standIn.comments().get(standIn.comments().size() - 1);
        assertEquals(1007, sent.get("rootID").getAsInt());
        assertEquals(1, sent.get("sourceType").getAsInt());

        // closed, the screen's progress loop stops
        live.finish();
        host.step();
        // Ten seconds of idle time let any pending ticks run; Robolectric reports a next-task time
        // of zero when the main looper's queue is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void liveNotYetStartedSetsItsReminderAndTakesItBack() {
        AppHost.standIn();
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "1502";
        seeLiving.linkID = "1502";
        seeLiving.title = "预告：新年音乐会";
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putBoolean("isMyComment", true);
        LivingListItemDetailActivity live = host.start(LivingListItemDetailActivity.class, new Intent().putExtras(bundle));
        View notStarted = live.findViewById(R.id.layout_live_notstart);
        // Broadcast 1502 has not started, so the not-started layout shows and the player stays
        // hidden.
        host.runUntil(notStarted::isShown, 5000);
        assertEquals(View.GONE, live.findViewById(R.id.plVideoTextureView).getVisibility());
        assertEquals("开播提醒", text(live, R.id.btn_startAlert));

        tap(host, live, R.id.btn_startAlert);
        assertEquals("已设置提醒", text(live, R.id.btn_startAlert));
        // Setting the reminder stores it under 1502 and schedules an alarm.
        assertTrue(ReminderDbHelper.getInstance().hasLivingReminder(1502));
        ShadowAlarmManager alarms = shadowOf(live.getSystemService(AlarmManager.class));
        // two minutes before the start, which is two hours from now
        long beforeStart = Instant.now().toEpochMilli() + 118 * 60000;
        // Allows 5 minutes either way around the expected trigger time.
        assertEquals(beforeStart, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 5 * 60000);

        // A second tap cancels: the label reverts, the reminder is removed and no alarm stays
        // scheduled.
        tap(host, live, R.id.btn_startAlert);
        assertEquals("开播提醒", text(live, R.id.btn_startAlert));
        assertFalse(ReminderDbHelper.getInstance().hasLivingReminder(1502));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
