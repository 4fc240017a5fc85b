package com.calnovex.cms.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * What the home's tests do on the screens.
 */
public final class Screens {

    private Screens() {
    }

    /** Opens the home as the config, naming one top-level column, makes it. */
    public static HomeActivity openHomeOn(AppHost host, int columnID, String name, String style) {
        ACache.get(RuntimeEnvironment.getApplication()).put("cache_config", "{\"columns\":[{\"columnID\":" + columnID
                + ",\"parentID\":0,\"columnName\":\"" + name + "\",\"columnStyle\":\"" + style + "\",\"isHide\":0}]}");
        return host.start(HomeActivity.class, new Intent());
    }

    /** The list's own rows, without its headers and footers. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The view (the screen's, or one in it) that shows text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page of the web view that the screen put in container. */
    static android.webkit.WebView page(ViewGroup container) {
        return (android.webkit.WebView) ((WebView) container.getChildAt(0)).getView();
    }

    static ShadowWebView shadowPage(ViewGroup container) {
        return shadowOf(page(container));
    }

    /** Pulls the list down from its top, as a finger does, which refreshes it. */
    public static void pull(AppHost host, ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
        host.step();
    }
}
