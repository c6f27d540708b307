/*
 * Process-level helpers: one ends the app, the other tells the main process apart from extra
 * processes by matching the current pid to its process name.
 */
package com.obvavo.core.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** App-wide helpers: leaving the game, telling the main process. */
public final class AppTool {

    /** Finishes the game's activities and ends the process. */
    public static void exitGameProcess(Activity activity) {
        // The activity task is finished before the process is killed.
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /** True in the process named after the package (not in a ":remote"-style process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list to check, the answer falls back to true, as it also does when the
        // pid is not listed; a process named "pkg:remote" differs from "pkg" and gives false.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
