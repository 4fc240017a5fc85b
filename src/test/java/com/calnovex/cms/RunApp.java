package com.calnovex.cms;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.zycx.jcrb.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's run command (not one of the tests): starts the stand-in and the launcher activity
 * that the manifest names, lets the app go on (agreeing on the privacy screen of a first start),
 * and prints what each screen shows; once the home has settled, it chooses the home's last tab, the
 * user centre.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppHost.standIn();
        AppHost host = new AppHost();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        host.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        Activity shown = null;
        String shownTexts = null;
        long quietSince = System.currentTimeMillis();
        boolean userCentreShown = false;
        while (System.currentTimeMillis() - quietSince < 3000 || !userCentreShown && host.top() instanceof HomeActivity) {
            if (System.currentTimeMillis() - quietSince >= 3000) {
                // the home has settled: its last tab, the user centre
                TabLayout tabs = host.top().findViewById(R.id.tab_home);
                tabs.getTabAt(tabs.getTabCount() - 1).select();
                System.out.println("   (chose the tab \"" + tabs.getTabAt(tabs.getTabCount() - 1).getText() + "\")");
                userCentreShown = true;
                quietSince = System.currentTimeMillis();
            }
            host.step();
            Activity top = host.top();
            String texts = top == null ? "" : String.join(" | ", AppHost.visibleTexts(top));
            if (top != shown || !texts.equals(shownTexts)) {
                System.out.println("== " + (top == null ? "(no screen: the app has ended)" : top.getClass().getSimpleName()
                        + (top.getTitle() != null ? " \"" + top.getTitle() + "\"" : "")));
                System.out.println("   " + texts);
                shown = top;
                shownTexts = texts;
                quietSince = System.currentTimeMillis();
                if (top instanceof PrivacyActivity) {
                    top.findViewById(R.id.cb_agreement).performClick();
                    top.findViewById(R.id.btn_privacy_ok).performClick();
                    System.out.println("   (ticked the box and agreed)");
                }
            }
            Thread.sleep(50);
        }
    }
}
