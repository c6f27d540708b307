// Stand-in for outside code: the ad network SDK's start-up. applicationInit keeps the application
// (the network makes its ad views with it) and reports success on the main thread.
package com.vivo.mobilead.manager;

import android.app.Application;

import bridge.StandInAd;

import com.vivo.mobilead.model.VAdConfig;

public final class VivoAdHelper {
    private static final VivoAdHelper INSTANCE = new VivoAdHelper();

    public static VivoAdHelper from() {
        return INSTANCE;
    }

    public void applicationInit(Application application, VAdConfig config, VInitCallback callback) {
        StandInAd.context = application;
        if (callback != null) {
            StandInAd.MAIN.post(callback::suceess);
        }
    }
}
