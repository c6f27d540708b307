/*
 * A lazily created singleton that passes each call to one UserCenter found by reflection. The
 * constructor loads the adapter class by its fixed name and creates one instance of it. The
 * methods then delegate to that instance, and doLogin turns the boolean and skip callbacks into
 * UserCenterListener calls.
 */
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.obvavo.user.result.Result;
import com.obvavo.user.result.UserInfoData;

/**
 * Entry to the platform's user center. The platform class is loaded by name, so this package does
 * not depend on the adapter; the Application calls initUserCenter once at start.
 */
public final class UserCenterManager {
    private static volatile UserCenterManager instance;

    private final UserCenter userCenter;

    public UserInfoData userInfo;

    private UserCenterManager() {
        UserCenter center = null;
        try {
            // Any Throwable from loading or creating the class, such as a missing class, is logged
            // and leaves userCenter null.
            center = (UserCenter) Class.forName("com.obvavo.vivoAdapter.usercenter.VivoUserCenter").newInstance();
        } catch (Throwable e) {
            Log.e("UserCenterManager", "no user center", e);
        }
        userCenter = center;
    }

    public static UserCenterManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the lock ensures only one thread constructs it.
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    instance = new UserCenterManager();
                }
            }
        }
        return instance;
    }

    public void initUserCenter(Application application) {
        userCenter.initUserCenter(application);
    }

    /**
     * A successful login reaches onSuccess, a failed one onFailed, and a skipped one onSkip.
     */
    public void doLogin(Activity activity, UserCenterListener listener) {
        // A true result gives code 0 with "success" and a false one gives -1 with "failed"; a skip
        // goes through handleSkip with code 0.
        userCenter.login(activity, success -> {
            if (success) {
                listener.onSuccess(0, new Result("success", 0));
            } else {
                listener.onFailed(-1, new Result("failed", -1));
            }
        }, () -> handleSkip(listener, activity));
    }

    public static void handleSkip(UserCenterListener listener, Activity activity) {
        listener.onSkip(0, new Result("skip", 0));
    }

    public static void onUserInfoResult(UserCenterManager manager, UserInfoData data) {
        // Stores the latest user info on the manager so it can be read later.
        manager.userInfo = data;
    }

    public void jumpLeisureSubject(Activity activity) {
        userCenter.jumpLeisureSubject();
    }

    /** Real-name info: the age of a verified player reaches onSuccess, an unverified one onFailed. */
    public void doGetVerifiedInfo(Activity activity, UserCenterListener listener) {
        userCenter.doGetVerifiedInfo(activity, listener);
    }

    public void exitGame(Activity activity, UserCenter.ExitListener listener) {
        userCenter.exitGame(activity, listener);
    }
}
