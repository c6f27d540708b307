// Stand-in for Umeng's configuration entry (UMConfigure): records init and logs it.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static boolean preInited;
    public static boolean inited;
    public static boolean logEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        preInited = true;
        Log.i("UMConfigure", "preInit key=" + appKey + " channel=" + channel);
    }

    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        inited = true;
        Log.i("UMConfigure", "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
