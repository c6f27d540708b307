/*
 * Opens the splash screen activity unless the previous launch was too recent. The last launch time
 * is kept in ObvavoAdConfSyncManager, and the calling activity is passed on through a static field
 * of ObvavoSplashActivity. Both are set just before the intent is sent.
 */
package ad.splash;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.ads.component.ObvavoSplashActivity;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.manager.AdConfManager;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public final class SplashLauncher {
    public static void showSplash(Activity activity, AdChannelGameDTO adChannelGameDTO, int showSplashCounts, boolean isHotStart) {
        Intent intent;
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with an interval of 3000 ms, a last launch at 10000 and now at 12000, the
        // gap of 2000 is under 3000 and nothing is launched. A skipped call leaves the timestamp
        // alone, so the window is measured from the last real launch.
        if (currentTimeMillis - ObvavoAdConfSyncManager.lastCallShowSplashAdTime < AdConfManager.getInstance().obtainCallShowSplashIntervalTime()) {
            AdConfManager.getInstance().obtainCallShowSplashIntervalTime();
        } else {
            ObvavoSplashActivity.curActivity = activity;
            ObvavoAdConfSyncManager.lastCallShowSplashAdTime = currentTimeMillis;
            intent = new Intent(activity, ObvavoSplashActivity.class);
            // The three extra keys must match the ones the splash activity looks up: the channel
            // config, the show count and the hot-start flag.
            intent.putExtra("splashConf", adChannelGameDTO);
            intent.putExtra("showSplashCountsConf", showSplashCounts);
            intent.putExtra("showSplashTypeConf", isHotStart);
            activity.startActivity(intent);
        }

    }
}
