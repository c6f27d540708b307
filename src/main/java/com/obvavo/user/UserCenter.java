/*
 * The contract of a platform account service, which UserCenterManager loads by class name; results
 * come back through the nested single-method listeners or through UserCenterListener.
 */
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

/**
 * A platform's account service: login, user info, real-name info, more games and exit.
 */
public interface UserCenter {

    void initUserCenter(Application application);

    void login(Activity activity, LoginAdListener login);

    /**
     * UserCenterManager.doLogin uses this overload: it turns the boolean into onSuccess or
     * onFailed and a skip into onSkip.
     */
    void login(Activity activity, LoginAdListener login, SkipListener skip);

    void getUserInfo(Context context, UserInfoListener listener);

    void getUserSignature(Context context, UserSignatureListener listener);

    void jumpLeisureSubject();

    /**
     * Returns a boolean instead of taking a listener, so the outcome is known as soon as the call
     * returns.
     */
    boolean openStoreReviewPage(Activity activity);

    void doGetVerifiedInfo(Activity activity, UserCenterListener listener);

    void exitGame(Activity activity, ExitListener listener);

    interface LoginAdListener {
        void result(boolean success);
    }

    interface SkipListener {
        void onSkip();
    }

    interface UserInfoListener {
        void result(UserInfoData data);
    }

    interface UserSignatureListener {
        void result(Data data);
    }

    interface ExitListener {
        void result(boolean exit);
    }
}
