/*
 * Tests the country-code picker opened from the register screen. The register screen passes the
 * current code in. Item decorations draw a header above each letter's first row. The side IndexBar
 * scrolls the RecyclerView to a letter, and the current country is marked. A tapped row returns
 * its name to the register screen and changes the prefix used for the SMS code. touchIndex and
 * name are helpers; the positions 0, 13, 14 and 28 index the list this screen shows.
 */
package com.calnovex.cms.memberCenter;

import static com.calnovex.cms.memberCenter.Member.requestCode;
import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.ui.CountryCodeChoiceActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.widget.IndexBar;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Touches the side index at letter (of A..Z#) and lets the list lay out. */
    private void touchIndex(IndexBar bar, char letter) {
        // The bar is split into 27 equal bands, A to Z and then #, and the touch lands mid-band.
        // For 'M' (index 12) on a 540-pixel bar, y = 12.5 × 540 / 27 = 250.
        float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Idling 100 ms lets the scroll and layout posted by the touch run before any rows are
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String name(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so name only works
        // on rows in view.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_country_code_name)).getText().toString();
    }

    @Test
    public void aPickedCountryComesBackToTheRegisterScreenAndPrefixesTheNumber() {
        StandIn standIn = AppHost.standIn();
        NewRegisterActivity2 register = host.start(NewRegisterActivity2.class, new Intent().putExtra("isForgetOrRegist", 0));
        TextView country = register.findViewById(R.id.tv_login_country_code);
        assertEquals("中国大陆", country.getText().toString());

        tap(host, register, R.id.tv_login_country_code);
        CountryCodeChoiceActivity choice = (CountryCodeChoiceActivity) host.top();
        // The register screen hands its code to the picker as currentCode, which is 0086 for the
        // default country.
        assertEquals("0086", choice.getIntent().getStringExtra("currentCode"));
        RecyclerView list = choice.findViewById(R.id.rv_country_code);
        IndexBar index = choice.findViewById(R.id.index_bar_country_code);

        // a header above the first row of each letter only
        Rect offsets = new Rect();
        assertEquals("阿根廷", name(list, 0));
        // calculateItemDecorationsForChild fills offsets with the decoration's insets. A positive
        // top means a header is drawn above that row.
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(0), offsets);
        assertTrue(offsets.top > 0);
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(1), offsets);
        assertEquals(0, offsets.top);

        // the side index scrolls to a letter's first country; the current one is marked
        touchIndex(index, 'Z');
        // After the touch on Z, the row at position 28 is in view and shows the current-country
        // mark.
        View china = list.findViewHolderForAdapterPosition(28).itemView;
        assertEquals(View.VISIBLE, china.findViewById(R.id.img_country_code_is_show).getVisibility());
        touchIndex(index, 'M');
        assertNotNull(list.findViewHolderForAdapterPosition(13));
        assertEquals("马来西亚", name(list, 13));
        // A row that is not current keeps its mark INVISIBLE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(14).itemView
                .findViewById(R.id.img_country_code_is_show).getVisibility());

        list.findViewHolderForAdapterPosition(14).itemView.performClick();
        // step runs the finish and the result delivery back to the register screen.
        host.step();
        assertTrue(choice.isFinishing());
        assertEquals("美国", country.getText().toString());

        type(register, R.id.edit_phone_num, "2025550123");
        // The code is now found under 001 plus the number, so the prefix follows the picked
        // country.
        assertNotNull(requestCode(host, standIn, register, "0012025550123"));
    }
}
