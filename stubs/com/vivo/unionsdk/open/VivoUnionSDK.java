// Stand-in for the vendor union SDK (sign-in service). Login answers with a local account whose
// name is the system property "unionsdk.account" (default "player"; empty = the player cancels);
// real-name info comes from "unionsdk.realname.age" (default 18; negative = not verified); exit
// asks the player in a dialog. Nothing is ever paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VivoAccountCallback accountCallback;
    public static boolean privacyAgreed;
    public static VivoConstants.JumpType lastJump;

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
        com.vivo.unionsdk.core.CallbackDispatcher.getInstance().accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final String name = System.getProperty("unionsdk.account", "player");
        Log.i(TAG, "login as '" + name + "'");
        MAIN.post(() -> {
            if (callback == null) {
                return;
            }
            if (name.isEmpty()) {
                callback.onVivoAccountLoginCancel();
            } else {
                callback.onVivoAccountLogin(name, "open-" + Integer.toHexString(name.hashCode()), UUID.randomUUID().toString());
            }
        });
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        lastJump = type;
        Log.i(TAG, "jumpTo " + type);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        final int age;
        try {
            age = Integer.parseInt(System.getProperty("unionsdk.realname.age", "18"));
        } catch (NumberFormatException e) {
            MAIN.post(callback::onGetRealNameInfoFailed);
            return;
        }
        MAIN.post(() -> callback.onGetRealNameInfoSucc(age >= 0, Math.max(age, 0)));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (d, w) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }
}
