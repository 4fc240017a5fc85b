/*
 * Tests the settings screen: font size, the two push switches, the update check, the rows that
 * open other screens, and clearing the cache. Each change is checked where it lands: ACache
 * entries, shared preferences, a news detail page's text zoom, toasts, or the activity on top of
 * the AppHost. The helper opened taps a row, records the class of the screen that comes up, then
 * finishes that screen and steps, so the settings screen is back on top for the next tap.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.calnovex.cms.AppHost;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.ui.AboutActivity;
import com.calnovex.cms.memberCenter.ui.FeedBackActivity;
import com.calnovex.cms.memberCenter.ui.SettingActivity;
import com.calnovex.cms.memberCenter.ui.TtsSettingActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.tencent.smtt.sdk.WebView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final AppHost host = new AppHost();

    private SettingActivity open() {
        return host.start(SettingActivity.class, new Intent().putExtras(new android.os.Bundle()));
    }

    private static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** Opens the screen the row asks for and closes it again. */
    private Class<?> opened(SettingActivity settings, int row) {
        Member.tap(host, settings, row);
        Class<?> screen = host.top().getClass();
        // Finishing and stepping puts the settings screen back on top, so the next row tap lands
        // on it.
        host.top().finish();
        host.step();
        return screen;
    }

    @Test
    public void settingsSetTheFontSizeAndPushCheckForUpdatesAndOpenTheirScreens() {
        AppHost.standIn();
        SettingActivity settings = open();
        // With nothing cached, the size reads 中 and the version V1.0, and the new-version dot
        // stays hidden until an update check finds a newer version.
        assertEquals("中", text(settings, R.id.fonstsize));
        assertEquals("V1.0", text(settings, R.id.setting_version_update));
        assertEquals(View.GONE, settings.findViewById(R.id.view_is_new_version).getVisibility());

        Member.tap(host, settings, R.id.btn_setting_fontsize);
        MaterialDialog sizes = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 3 is 超大; it is cached as the string 3 under detailFontSize, and a detail page
        // opened afterwards sets its web view text zoom to 130.
        sizes.setSelectedIndex(3);
        sizes.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("超大", text(settings, R.id.fonstsize));
        assertEquals("3", ACache.get(settings).getAsString("detailFontSize"));
        NewsDetailService.NewsDetailActivity detail = NewsDetailTest.open(host);
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.fl_news_detail_web)).getChildAt(0);
        assertEquals(130, web.getSettings().getTextZoom());
        detail.finish();
        host.step();

        ((SwitchCompat) settings.findViewById(R.id.push_wiperswitch)).toggle();
        ((SwitchCompat) settings.findViewById(R.id.quiet_push_wiperswitch)).toggle();
        // Push off is stored as pushState false in the checkStateMsg preferences; quiet push is
        // stored as the string false in ACache.
        assertFalse(settings.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", true));
        assertEquals("false", ACache.get(settings).getAsString("quitepush_cache_"));

        Member.tap(host, settings, R.id.btn_setting_update);
        // The update check is answered with 1.1.0, which shows the new-version dot and a toast
        // naming that version.
        host.runUntil(() -> settings.findViewById(R.id.view_is_new_version).getVisibility() == View.VISIBLE, 5000);
        assertEquals(settings.getString(R.string.check_update_new, "1.1.0"), ShadowToast.getTextOfLatestToast());

        assertEquals(FeedBackActivity.class, opened(settings, R.id.btn_setting_feedback));
        // This row's screen is checked by its visible text 版本 V1.0 rather than by its class, then
        // closed the same way opened closes screens.
        Member.tap(host, settings, R.id.btn_setting_mine);
        assertTrue(AppHost.visibleTexts(host.top()).contains("版本 V1.0"));
        host.top().finish();
        host.step();
        assertEquals(TtsSettingActivity.class, opened(settings, R.id.rl_setting_tts));
    }

    @Test
    public void clearingTheCacheEmptiesItButKeepsTheMemberLoggedIn() throws Exception {
        AppHost.standIn();
        // Logging in first lets the test check that the login entry survives the clear.
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        SettingActivity settings = open();
        ACache cache = ACache.get(settings);
        // Fills both caches, an ACache entry and a 2048-byte file in Glide's photo cache dir; the
        // screen is reopened so the size it shows includes both, with 2048 bytes shown as 2.00KB.
        cache.put("cache_config", "{}");
        File picture = new File(Glide.getPhotoCacheDir(settings), "picture");
        Files.write(picture.toPath(), new byte[2048]);
        settings.finish();
        host.step();
        settings = open();
        assertEquals("2.00KB", text(settings, R.id.mysetting_clear_tv));

        Member.tap(host, settings, R.id.btn_setting_clean);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // An effectively final copy for the lambda, since settings was reassigned above.
        SettingActivity shown = settings;
        host.runUntil(() -> "0B".equals(text(shown, R.id.mysetting_clear_tv)), 5000);
        assertEquals(settings.getString(R.string.setting_clear_cache_success), ShadowToast.getTextOfLatestToast());
        assertFalse(picture.exists());
        // cache_config and the picture are gone, but the login entry still holds the member's nick
        // name 读者小王.
        assertNull(cache.getAsString("cache_config"));
        assertTrue(cache.getAsString("login").contains("读者小王"));
    }
}
