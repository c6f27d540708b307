package com.zenlafen.boot.overwrite;

import android.app.Application;

import com.obvavo.core.AndroidApplication;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.user.UserCenterManager;

import norrelia.ActivityTracker;

/**
 * The game's Application, declared in the manifest.
 */
public class LynxBaseApp extends AndroidApplication {

    public static Application sApplication;

    @Override
    public void safetyOnCreate() {
        sApplication = this;
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ReportEventFactory.make().init();
        UserCenterManager.getInstance().initUserCenter(this);
    }
}
