/*
 * Checks the live room opened from the on-air row of the live column: its posts, image viewer,
 * summary and comments tabs, commenting, liking and sharing. openRoom waits until the posts list
 * holds three items. comment taps the comment button, logs in if the login screen opens, then
 * fills and submits the dialog it finds as the latest shown. The empty-comment test submits that
 * dialog with no text and expects the refusal toast.
 */
package com.calnovex.cms.live;

import static com.calnovex.cms.live.LiveListTest.row;
import static com.calnovex.cms.live.LiveListTest.rowText;
import static com.calnovex.cms.live.LiveListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.live.UI.LiveRoomActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the room of the live on air from the home's live column, once its posts show. */
    private LiveRoomActivity openRoom() {
        tap(host, row(LiveListTest.openLiveTab(host), R.id.rv_live_living, 0));
        LiveRoomActivity room = (LiveRoomActivity) host.top();
        // Three posts in the adapter is the sign that the room's first answer has arrived.
        host.runUntil(() -> ((RecyclerView) room.findViewById(R.id.rv_live_posts)).getAdapter().getItemCount() == 3, 5000);
        return room;
    }

    /** Taps the room's comment button, logging in first when the login screen opens, and sends text. */
    private void comment(LiveRoomActivity room, String text) {
        tap(host, room.findViewById(R.id.btn_live_comment));
        // Without a member, the button opens login instead of the dialog, so after logging in it
        // is tapped again.
        if (host.top() instanceof NewLoginActivity) {
            Member.logInOn(host, (NewLoginActivity) host.top(), Member.PHONE, Member.PASSWORD);
            tap(host, room.findViewById(R.id.btn_live_comment));
        }
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment_input)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comment_submit).performClick();
    }

    @Test
    public void roomShowsPostsCommentsAndSummaryAndTakesACommentALikeAndAShare() {
        StandIn standIn = AppHost.standIn();
        LiveRoomActivity room = openRoom();
        host.runUntil(() -> NewsDetailTest.text(room, com.founder.shuiyunbao.R.id.tv_home_title).equals("直播：市政府新闻发布会"), 5000);
        // Row 0 of the posts list holds the newest post.
        assertEquals("各火车站客流平稳。", rowText(room, R.id.rv_live_posts, 0, R.id.liveroom_content)); // newest first
        GridView grid = row(room, R.id.rv_live_posts, 0).findViewById(R.id.image_grid);
        // The third image of that post opens a viewer whose only visible text is its position,
        // [3/3].
        tap(host, grid.getAdapter().getView(2, null, grid).findViewById(R.id.image_content));
        assertEquals("[3/3]", AppHost.visibleTexts(host.top()).toString());
        host.top().finish();
        host.step();

        TabLayout tabs = room.findViewById(R.id.tab_live_room);
        // Tab 2 shows the summary and tab 1 the comments list.
        tabs.getTabAt(2).select();
        host.step();
        assertEquals("市政府就春运安排举行新闻发布会，现场图文直播。", NewsDetailTest.text(room, R.id.content_Summary));
        tabs.getTabAt(1).select();
        host.step();
        assertEquals(View.VISIBLE, room.findViewById(R.id.srl_live_comments).getVisibility());
        assertEquals("读者乙", rowText(room, R.id.rv_live_comments, 0, R.id.textview_name));

        comment(room, "现场人多吗？");
        // A sent comment appears first in the comments, under the member's nickname 读者小王.
        host.runUntil(() -> rowText(room, R.id.rv_live_comments, 0, R.id.text_content).equals("现场人多吗？"), 5000);
        assertEquals("读者小王", rowText(room, R.id.rv_live_comments, 0, R.id.textview_name));

        tap(host, room.findViewById(R.id.btn_live_zan));
        // The like shows on the button as 赞 1 once the StandIn answers.
        host.runUntil(() -> NewsDetailTest.text(room, R.id.btn_live_zan).equals("赞 1"), 5000);

        Member.pause();
        room.findViewById(R.id.btn_live_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the live's title, a newline, then its summary.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("直播：市政府新闻发布会\n市政府就春运安排"));
        // Sharing also reports an event to the StandIn with eventType 3 for live id 1.
        host.runUntil(() -> standIn.events().stream().anyMatch(e -> "3".equals(e.get("eventType")) && "1".equals(e.get("id"))), 5000);
    }

    @Test
    public void anEmptyCommentGetsTheServersRefusal() {
        AppHost.standIn();
        // The empty text is still submitted, and the refusal toast comes from the StandIn's
        // answer.
        comment(openRoom(), "");
        host.runUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
