package com.calnovex.cms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/**
 * Plays the device for the tests (as a rule) and the run command: starts the stand-in for the
 * app's servers (once per JVM, reached through the proxy settings), and runs what the app asks of
 * the system: the main looper, the services and the activities it starts (the screen below is
 * paused, and resumed when the screen over it has finished), and the end of finished activities.
 * Each test begins as a new app process would: with no state left in static fields of the app and
 * its libraries, and the stand-in back to its seed data.
 */
public final class AppHost extends ExternalResource {

    private static StandIn standIn;

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();

    public static synchronized StandIn standIn() {
        if (standIn == null) {
            try {
                standIn = new StandIn(System.getProperty("standin.seed"), System.getProperty("standin.keystore"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        standIn.reset();
        useStandIn(standIn.port());
        return standIn;
    }

    /** Points the app's http and https traffic at port (a closed port makes the servers unreachable). */
    public static void useStandIn(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    @Override
    protected void before() throws Exception {
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // Glide and its disk cache keep the cache folder of the app they began with
        setStatic("com.bumptech.glide.Glide", "glide", null);
        setStatic("com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper", null);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.calnovex.cms.digital.utils.ViewUtil", "lastClickTime", 0L);
        setStatic("com.calnovex.cms.common.JifenBehaviorService", "isGettingUserBaseInfo", false);
        setStatic("com.calnovex.cms.common.reminder.ReminderDbHelper", "instance", null);
        setStatic("com.calnovex.cms.newsdetail.fragments.DetailLivingFragment", "isDescriptionFolded", false);
        setStatic("com.calnovex.cms.newsdetail.LivingListItemDetailActivity", "isClickShowLiveDes", true);
    }

    @Override
    protected void after() {
        step();
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) {
                (paused.remove(c) ? c : c.pause()).stop().destroy();
            }
        }
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<? extends Activity> below = topController();
        if (below != null && !paused.contains(below)) {
            below.pause();
            paused.add(below);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The screen on top: the last started activity that is not finishing. */
    public Activity top() {
        ActivityController<? extends Activity> c = topController();
        return c == null ? null : c.get();
    }

    private ActivityController<? extends Activity> topController() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /** Runs the app until done holds (or throws after timeoutMs). */
    public void runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; top screen: " + top());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** One round of what the system does for the app. */
    @SuppressWarnings("unchecked")
    public void step() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> cls = load(service);
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, service).create().handleIntent().destroy();
            }
        }
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent); // the most recent comes first
        }
        for (Intent intent : started) {
            Class<?> cls = load(intent);
            if (Activity.class.isAssignableFrom(cls)) {
                start((Class<? extends Activity>) cls, intent);
            }
        }
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                (paused.remove(c) ? c : c.pause()).stop().destroy();
            }
        }
        ActivityController<? extends Activity> top = topController();
        if (top != null && paused.remove(top)) {
            top.resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> load(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            return Object.class;
        }
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
