// Stand-in for Umeng analytics (MobclickAgent): keeps every event it is given in EVENTS and logs it.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    /** Each kept entry: {event id, value or attribute map or page name}. */
    public static final List<Object[]> EVENTS = Collections.synchronizedList(new ArrayList<>());
    public static PageMode pageMode;

    private static void keep(String id, Object value) {
        EVENTS.add(new Object[]{id, value});
        Log.i("MobclickAgent", id + " " + value);
    }

    public static void onEvent(Context context, String event) { keep(event, null); }

    public static void onEvent(Context context, String event, String value) { keep(event, value); }

    public static void onEventObject(Context context, String event, Map<String, Object> map) { keep(event, map); }

    public static void onResume(Activity activity) { keep("page_resume", activity.getClass().getName()); }

    public static void onPause(Activity activity) { keep("page_pause", activity.getClass().getName()); }

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }
}
