/*
 * Runs process-wide start-up in safetyOnCreate, in a fixed order.
 */
package com.zenlafen.boot.overwrite;

import android.app.Application;

import com.obvavo.core.AndroidApplication;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.user.UserCenterManager;

import app.common.AppHelper;
import norrelia.ActivityTracker;
import norrelia.MMKVStore;

/**
 * The game's Application, declared in the manifest.
 */
public class LynxBaseApp extends AndroidApplication {

    public static Application sApplication;

    @Override
    public void safetyOnCreate() {
        // sApplication is set first so it is already available to the steps that follow.
        sApplication = this;
        AppHelper.initApplication(this);
        MMKVStore.getInstance(this, "obvavoConf");
        // Registering the tracker here, before any activity starts, lets it see the lifecycle of
        // every activity.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        UserCenterManager.getInstance().initUserCenter(this);
        ReportEventFactory.make().init();
    }
}
