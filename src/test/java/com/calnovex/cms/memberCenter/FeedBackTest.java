/*
 * Tests the feedback screen's character counter, the limits on what it sends, and what StandIn
 * keeps. Valid text is submitted, the screen closes with a success toast, and StandIn.feedback()
 * holds the text. Blank text and text over 1000 characters each only raise a toast, so the screen
 * stays open and no request containing feedBack is made.
 */
package com.calnovex.cms.memberCenter;

import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.ui.FeedBackActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Rule
    public final AppHost host = new AppHost();

    private FeedBackActivity open() {
        // The screen is started with an empty extras bundle.
        return host.start(FeedBackActivity.class, new Intent().putExtras(new android.os.Bundle()));
    }

    @Test
    public void feedbackIsSentAndKept() {
        StandIn standIn = AppHost.standIn();
        FeedBackActivity feedback = open();
        assertEquals(feedback.getString(R.string.voice_replay), AppHost.visibleTexts(feedback).get(0));
        type(feedback, R.id.edt_feedback_content, "希望增加夜间模式");
        // The counter shows the number of characters typed, 8 for this eight-character text.
        assertEquals("8", ((TextView) feedback.findViewById(R.id.tv_feedback_wordnum)).getText().toString());
        tap(host, feedback, R.id.btn_feedback_commit);
        host.runUntil(feedback::isFinishing, 5000);

        assertEquals(feedback.getString(R.string.ask_feedback_submint_success), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("希望增加夜间模式"), standIn.feedback());
    }

    @Test
    public void emptyOrTooLongFeedbackIsNotSent() {
        StandIn standIn = AppHost.standIn();
        FeedBackActivity feedback = open();
        // Three spaces are refused like empty text, with the same prompt toast.
        type(feedback, R.id.edt_feedback_content, "   ");
        tap(host, feedback, R.id.btn_feedback_commit);
        assertEquals(feedback.getString(R.string.input_replay_content), ShadowToast.getTextOfLatestToast());

        TextView count = feedback.findViewById(R.id.tv_feedback_wordnum);
        type(feedback, R.id.edt_feedback_content, "字".repeat(1000));
        // At exactly 1000 characters the counter stays grey (#999999), and at 1001 it turns red
        // (#ff0000). The limit therefore includes 1000.
        assertEquals(Color.parseColor("#999999"), count.getCurrentTextColor());
        type(feedback, R.id.edt_feedback_content, "字".repeat(1001));
        assertEquals("1001", count.getText().toString());
        assertEquals(Color.parseColor("#ff0000"), count.getCurrentTextColor());
        tap(host, feedback, R.id.btn_feedback_commit);
        assertEquals(feedback.getString(R.string.input_replay_content_almit), ShadowToast.getTextOfLatestToast());

        assertFalse(feedback.isFinishing());
        assertTrue(standIn.feedback().isEmpty());
        // seen holds the request lines StandIn received. No line with feedBack shows nothing was
        // sent at all, not only that nothing was stored.
        assertFalse(standIn.seen.stream().anyMatch(r -> r.contains("feedBack")));
    }
}
