/*
 * Robolectric tests of the privacy consent screen. Pressing agree without ticking the box shows a
 * toast, keeps the screen on top and stores no "check_user_privacy" entry. The privacy and terms
 * buttons swap the button container for a text panel, and close swaps it back. Cancel exits the
 * process with status 0 after finishing both this screen and the home screen under it.
 */
package com.calnovex.cms.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void agreeWithoutTheBoxTickedShowsTheToastAndStays() {
        PrivacyActivity privacy = host.start(PrivacyActivity.class, null);
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        host.step();

        // A null "check_user_privacy" entry shows that the refused agree stored no consent, so the
        // next start still asks for it.
        assertEquals(privacy.getString(R.string.privacy_agree_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(privacy, host.top());
        assertNull(ACache.get(privacy).getAsString("check_user_privacy"));
    }

    @Test
    public void privacyAndTermsTextsOpenAndClose() {
        PrivacyActivity privacy = host.start(PrivacyActivity.class, null);
        TextView content = privacy.findViewById(R.id.tv_content);

        // Both text buttons fill the same tv_content view, so the check after each click shows
        // which text it loaded.
        privacy.findViewById(R.id.btn_privacy_privacy).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.layout_des).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.layout_privacy_container).getVisibility());
        assertEquals(privacy.getString(R.string.privacy_des), content.getText().toString());
        host.step();

        privacy.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, privacy.findViewById(R.id.layout_des).getVisibility());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.layout_privacy_container).getVisibility());
        host.step();

        privacy.findViewById(R.id.btn_privacy_use).performClick();
        assertEquals(privacy.getString(R.string.privacy_use), content.getText().toString());
    }

    @Test
    public void cancelEndsTheApp() {
        HomeActivity home = host.start(HomeActivity.class, null);
        // Home is started first so that it sits under the privacy screen, which lets the test
        // check that cancel closes it too.
        PrivacyActivity privacy = host.start(PrivacyActivity.class, null);
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission check so the test can go on running. It turns
        // System.exit into a SecurityException carrying the status, so the JVM survives the call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            privacy.findViewById(R.id.btn_privacy_cancel).performClick();
            // This is reached only if the click returned without trying to exit.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests can still replace
            // it.
            System.setSecurityManager(before);
        }
        // The exception breaks off the click handler at the exit call, so these flags prove both
        // screens were told to finish before the exit.
        assertTrue(privacy.isFinishing());
        assertTrue(home.isFinishing());
    }
}
