/*
 * Drives the ask-bar question screen under Robolectric through the AppHost rule: each test starts
 * or reaches the question, then polls with host.runUntil until the comment adapter holds an
 * expected row count before asserting. The helpers unwrap the ListView's HeaderViewListAdapter, so
 * positions count comment rows and not header views. What the app sent is read back from the
 * StandIn object that AppHost.standIn() returns: its recorded comments and the request lines in
 * seen. Each test therefore calls AppHost.standIn() first and keeps the result when it needs to
 * inspect it.
 */
package com.calnovex.cms.askbarPlus;

import static com.calnovex.cms.memberCenter.Member.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.home.NewsListTest;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.widget.ListViewOfNews;
import com.google.gson.JsonObject;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AskBarTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Returns null while the list has no adapter set, so callers that poll before the screen has
     * loaded get null instead of a NullPointerException.
     */
    private static ListAdapter comments(Activity screen) {
        ListViewOfNews list = screen.findViewById(R.id.lv_askbar_question_comment);
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Position 0 is the first comment row after the headers; the cast assumes the adapter holds
     * NewsComment.ListEntity items.
     */
    private static NewsComment.ListEntity comment(Activity screen, int position) {
        return (NewsComment.ListEntity) comments(screen).getItem(position);
    }

    /**
     * -1 stands for no adapter yet, so runUntil conditions such as count == 4 stay false instead
     * of throwing while the screen loads.
     */
    private static int count(Activity screen) {
        return comments(screen) == null ? -1 : comments(screen).getCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the question as the member's comment list does, and waits for its rows. */
    private AskBarPlusQuestionDetailActivity open(String qid, int rows) {
        // The qid goes in as a string, for example "1008".
        Bundle bundle = new Bundle();
        bundle.putString("askbar_title", "问吧");
        bundle.putString("askbar_question_qid", qid);
        AskBarPlusQuestionDetailActivity question = host.start(AskBarPlusQuestionDetailActivity.class, new Intent().putExtras(bundle));
        // Waits up to 5000 ms; rows must match exactly, which is 4 for qid 1008 and 10 for qid
        // 1901 in the tests below.
        host.runUntil(() -> count(question) == rows, 5000);
        return question;
    }

    /** Writes the comment in the question's comment sheet and sends it. */
    private void comment(AskBarPlusQuestionDetailActivity question, String text) {
        // Tapping the input field brings up the comment sheet; getLatestDialog then returns it,
        // and the cast assumes it is a MyBottomSheetDialog.
        tap(host, question, R.id.edt_askbar_plus_input_comment);
        MyBottomSheetDialog sheet = (MyBottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_comment_input)).setText(text);
        // Submit only starts the send, so callers wait with runUntil for its effect.
        sheet.findViewById(R.id.btn_comment_submit).performClick();
    }

    @Test
    public void memberReadsTheQuestionFromTheNewsListAndComments() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        NewsListActivity list = NewsListTest.openColumn(host, 1, "要闻");
        host.runUntil(() -> NewsListTest.titles(list).size() == 10, 5000);
        int row = NewsListTest.titles(list).indexOf("问吧：垃圾分类怎么分");
        // getView builds a fresh row view whose click acts like a tap on the row; step then lets
        // the new activity come up so top() returns it.
        NewsListTest.rows(list).getView(row, null, list.findViewById(R.id.lv_news_column)).performClick();
        host.step();
        Activity question = host.top();
        host.runUntil(() -> count(question) == 4, 5000);

        // visibleTexts gives texts in screen order: title, asker, relative time, question and
        // answerer, as the indexes below expect.
        List<String> texts = AppHost.visibleTexts(question);
        assertEquals("问吧：垃圾分类怎么分", texts.get(0));
        assertEquals(List.of("读者小李", "垃圾分类怎么分？厨余垃圾包括哪些？", "市环卫中心"),
                List.of(texts.get(1), texts.get(3), texts.get(4)));
        // The time is relative, so only its last character is fixed.
        assertTrue(texts.get(2).endsWith("前"));
        assertEquals("厨余垃圾指剩菜剩饭、果皮等易腐垃圾，沥干水分后投放。", text(question, R.id.tv_askbar_plus_answer_content));
        assertTrue(comment(question, 0).isHotComment());
        assertEquals("回答很清楚，学到了。", comment(question, 0).getContent());
        assertEquals("分类桶会在下月增设。", comment(question, 1).getContent());
        // Comment row 1 belongs to the answerer, so its user name is shown with the answerer
        // suffix.
        View author = comments(question).getView(1, null, question.findViewById(R.id.lv_askbar_question_comment));
        assertEquals("市环卫中心（答主）", ((TextView) author.findViewById(R.id.tv_comment_user)).getText().toString());

        // The new comment is expected at position 1, right after the single hot comment at 0, and
        // the count rises from 4 to 5.
        comment((AskBarPlusQuestionDetailActivity) question, "分类指南很实用");
        host.runUntil(() -> count(question) == 5, 5000);
        assertEquals("分类指南很实用", comment(question, 1).getContent());
        // The last recorded comment is the one just sent; rootID carries the question id 1008, and
        // sourceType is 4.
        JsonObject sent = standIn.comments().get(standIn.comments().size() - 1);
        assertEquals(List.of(1008, 4, "读者小王"), List.of(sent.get("rootID").getAsInt(), sent.get("sourceType").getAsInt(),
                sent.get("userName").getAsString()));
    }

    @Test
    public void aCommentWrittenAfterMoreReloadsTheListWithIt() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // Question 1901 fills the first page with exactly 10 comments, so reaching the end asks
        // for more.
        AskBarPlusQuestionDetailActivity question = open("1901", 10);
        ListViewOfNews list = question.findViewById(R.id.lv_askbar_question_comment);
        Member.pause();
        // Twenty scrolls of 300 pixels each move past the end of the 10 rows, which loads the next
        // page and brings the count to 11.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(300);
        }
        host.runUntil(() -> count(question) == 11, 5000);

        // After the send the list is reloaded from its first page: the new comment comes first and
        // the count drops back to 10 (one page), not 12.
        comment(question, "夜里也能停吗");
        // Waits first for the StandIn to receive the comment, then for the list to show it at row
        // 0.
        host.runUntil(() -> standIn.comments().stream().anyMatch(c -> c.get("content").getAsString().equals("夜里也能停吗")), 5000);
        host.runUntil(() -> comment(question, 0).getContent().equals("夜里也能停吗"), 5000);
        assertEquals(10, count(question));
    }

    @Test
    public void answerIsPraisedOnceOnly() {
        StandIn standIn = AppHost.standIn();
        // No login here; the answer starts with 4 praises.
        AskBarPlusQuestionDetailActivity question = open("1008", 4);
        assertEquals("4", text(question, R.id.tv_askbar_plus_answer_great_count));

        tap(host, question, R.id.ll_askbar_plus_answer_great);
        // Waiting for the recorded POST makes sure the praise reached the StandIn before the count
        // is checked for 5.
        host.runUntil(() -> standIn.seen.contains("POST /api/submitAskPlusQuestionEvent"), 5000);
        Member.pause();
        assertEquals("5", text(question, R.id.tv_askbar_plus_answer_great_count));

        // A second tap only shows the already-praised toast; no second request is sent, so exactly
        // one matching line is in seen.
        tap(host, question, R.id.ll_askbar_plus_answer_great);
        assertEquals(question.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.seen.stream().filter(s -> s.contains("submitAskPlusQuestionEvent")).count());

        // Finishing and reopening checks that the praise is remembered across screens: the count
        // still shows 5 and the praised image is visible.
        question.finish();
        host.step();
        AskBarPlusQuestionDetailActivity again = open("1008", 4);
        assertEquals("5", text(again, R.id.tv_askbar_plus_answer_great_count));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_askbar_anwser_cancel_image).getVisibility());
    }
}
