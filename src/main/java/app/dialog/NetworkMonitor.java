/*
 * Lazily created singleton that polls connectivity on a java.util.Timer. startChecking is guarded
 * by the checking flag, so repeated calls start one timer: the first check after 1 s, then one
 * every 5 s. The activity field must be set before the first tick, because each tick reads it for
 * the connectivity lookup and the overlay.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;

public final class NetworkMonitor {

    public Timer timer;
    public Activity activity;
    public boolean checking;
    public boolean dialogShown;
    public static NetworkMonitor instance;

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            NetworkMonitor monitor = new NetworkMonitor();
            monitor.timer = null;
            monitor.activity = null;
            monitor.checking = false;
            monitor.dialogShown = false;

            instance = monitor;
        }
        return instance;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo info =  manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, so the method reports false
        // rather than throwing.
        return (info != null && info.isConnected());
    }

    public final void startChecking() {
        if (this.checking) return;
        this.checking = true;
        timer = new Timer();
        NetworkCheckTask task = new NetworkCheckTask(this, 0);
        // Arguments are the delay and the period in milliseconds. The schedule uses fixed delay,
        // so a late tick pushes back the ones after it.
        timer.schedule(task, 1000, 5000);
    }
}
