// Stand-in for the vendor union SDK's result dispatcher: hands page results (0 login, 1 login
// abandoned) to the registered account callback.
package com.vivo.unionsdk.core;

import com.vivo.sdkplugin.account.LoginInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;

public final class CallbackDispatcher {
    private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
    public VivoAccountCallback accountCallback;

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchLogin(LoginInfo info) {
    }

    public void dispatch(int code, LoginInfo info, int extra) {
        VivoAccountCallback callback = accountCallback;
        if (callback == null) {
            return;
        }
        if (code == 0 && info != null) {
            callback.onVivoAccountLogin(info.name, info.openId, info.authToken);
        } else {
            callback.onVivoAccountLoginCancel();
        }
    }
}
