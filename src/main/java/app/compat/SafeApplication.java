/*
 * Application base that fixes the order of the startup hooks. The framework's attachBaseContext
 * and onCreate always run first, then the subclass's safety hook. Both overrides are final, so
 * subclasses cannot skip the super call.
 */
package app.compat;

import android.app.Application;
import android.content.Context;

public abstract class SafeApplication extends Application {

    public static final String TAG = "ZTag";

    @Override
    public final void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        safetyAttachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        safetyOnCreate();
    }

    public abstract void safetyAttachBaseContext(Context base);

    public abstract void safetyOnCreate();


}
