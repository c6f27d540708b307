// Stand-in for androidx.localbroadcastmanager (an AAR-only androidx library): the members the code calls.
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

/** Sends broadcasts that stay inside this app's package. */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean sendBroadcast(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
        // Always true in this stub, whereas androidx returns false when no receiver registered
        // with it matches the intent.
        return true;
    }
}
