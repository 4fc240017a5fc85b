/*
 * Exercises the comment list screen. A logged-in member opens it from an article, sends a comment
 * and a reply through the bottom sheet, and then sees the article's comment count update. A guest
 * who taps the comment button lands on the login screen and gets no sheet. comments() unwraps the
 * header adapter so positions count comment rows, and send() fills and submits whichever sheet is
 * latest. Each outcome is checked both on screen and in the comments the StandIn recorded.
 */
package com.calnovex.cms.comment;

import static com.calnovex.cms.memberCenter.Member.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.calnovex.cms.widget.ListViewOfNews;
import com.google.gson.JsonObject;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Unlike the ask-bar helper, this assumes an adapter is set; calling it before the list has
     * one throws NullPointerException.
     */
    private static ListAdapter comments(Activity screen) {
        ListViewOfNews list = screen.findViewById(R.id.lv_comment_list);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static NewsComment.ListEntity comment(Activity screen, int position) {
        return (NewsComment.ListEntity) comments(screen).getItem(position);
    }

    /** Writes text in the comment sheet that is open, and sends it. */
    private void send(String text) {
        // The showing check makes an already dismissed sheet fail the test instead of being
        // filled.
        MyBottomSheetDialog sheet = (MyBottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.edt_comment_input)).setText(text);
        sheet.findViewById(R.id.btn_comment_submit).performClick();
        // step runs the submit's immediate work; callers still wait for the list to change.
        host.step();
    }

    @Test
    public void memberCommentsOnAnArticleAndRepliesToAComment() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        NewsDetailService.NewsDetailActivity detail = NewsDetailTest.open(host);
        // The article's comment button opens CommentActivity, whose first load holds 6 comments
        // with a hot one at position 0.
        tap(host, detail, R.id.btn_detail_comment);
        CommentActivity list = (CommentActivity) host.top();
        host.runUntil(() -> comments(list).getCount() == 6, 5000);
        assertTrue(comment(list, 0).isHotComment());
        assertEquals("希望多设几个停车位。", comment(list, 0).getContent());
        assertEquals("开放时间是几点到几点？", comment(list, 2).getContent());

        tap(host, list, R.id.img_btn_comment);
        // The new comment is expected at position 2, pushing later rows down by one, so the count
        // becomes 7.
        send("周末一定去看看");
        host.runUntil(() -> comments(list).getCount() == 7, 5000);
        assertEquals("周末一定去看看", comment(list, 2).getContent());
        JsonObject sent = standIn.comments().get(standIn.comments().size() - 1);
        assertEquals("读者小王", sent.get("userName").getAsString());
        // rootID is the id of the article the detail screen shows, 1012.
        assertEquals(1012, sent.get("rootID").getAsInt());

        ListViewOfNews listView = list.findViewById(R.id.lv_comment_list);
        // performItemClick takes a ListView position, which counts header views; adding the header
        // count to comment index 6 targets the seventh comment row.
        int first = listView.getHeaderViewsCount() + 6;
        assertEquals("公园改造得真漂亮，周末带孩子去看看。", comment(list, 6).getContent());
        listView.performItemClick(null, first, 0);
        // Tapping a comment opens the sheet in reply mode, with a hint that names that comment's
        // author.
        assertEquals("回复 读者甲", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment_input)).getHint());
        send("谢谢推荐");
        // A reply joins the comment's replies rather than the top list, taking them from 1 to 2;
        // the sent parentID of 1 ties it to that comment.
        host.runUntil(() -> comment(list, 6).getReplies().size() == 2, 5000);
        assertEquals("谢谢推荐", comment(list, 6).getReplies().get(1).getContent());
        assertEquals(1, standIn.comments().get(standIn.comments().size() - 1).get("parentID").getAsInt());

        // Finishing returns to the detail screen, whose comment button must then read the new
        // total of 7.
        list.finish();
        host.runUntil(() -> NewsDetailTest.text(detail, R.id.btn_detail_comment).equals("评论 7"), 5000);
    }

    @Test
    public void guestIsSentToLoginInsteadOfTheSheet() {
        StandIn standIn = AppHost.standIn();
        Bundle bundle = new Bundle();
        // Opened directly with article id 1012 and sourceType 0, without logging in.
        bundle.putInt("newsid", 1012);
        bundle.putInt("sourceType", 0);
        CommentActivity list = host.start(CommentActivity.class, new Intent().putExtras(bundle));
        host.runUntil(() -> comments(list).getCount() == 6, 5000);
        // seeded counts the comments held before the tap, so the sublist below holds only what the
        // tap sent, which must be nothing.
        int seeded = standIn.comments().size();

        tap(host, list, R.id.img_btn_comment);
        assertTrue(host.top() instanceof NewLoginActivity);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyBottomSheetDialog);
        assertEquals(List.of(), standIn.comments().subList(seeded, standIn.comments().size()));
    }
}
