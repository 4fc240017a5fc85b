package com.calnovex.cms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: a singleton reached through getInstace(), holding the server URLs that the config sets
 * and the activities still open, so that exitApp can close them all.
 */
public class ReaderApplication extends Application {

    private static ReaderApplication instance;
    public static Context applicationContext;
    /** The application context, as the live screens name it. */
    public static Context context;
    /** The site id the requests name (R.string.post_sid). */
    public static int siteid;
    /** Whether the member paper is open (from its start until it is destroyed). */
    public static boolean isNumber;

    /** At 2000 the subscription list opens the column picker for a member not logged in; unset here. */
    public static int READINDEX;

    public String appID;
    public String pubServer;
    public String memberCenterServer;
    public String mallUrl;
    public String configUrl;
    public String webUrl;
    public String contentTemplate;
    /** Whether a member is logged in; a start takes it from SharedPreferences "login". */
    public boolean isLogins;
    public boolean isLoginOthers;

    private final List<Activity> activities = new ArrayList<>();

    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        context = applicationContext;
        siteid = Integer.parseInt(getString(R.string.post_sid));
        isLogins = getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出应用：关闭所有打开的界面
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
