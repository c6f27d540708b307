// Stand-in for the vendor union SDK's play-time limiter: logs the page's request and, when asked,
// ends the game.
package com.vivo.sdkplugin;

import android.content.Context;
import android.util.Log;

public final class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    public void handle(Context context, String params, boolean stopGame) {
        Log.i("AntiAddiction", params + " stop=" + stopGame);
        if (stopGame) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
