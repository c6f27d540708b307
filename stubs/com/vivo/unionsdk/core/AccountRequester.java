// Stand-in for the vendor union SDK's account refresh: logs the request; there is no account server.
package com.vivo.unionsdk.core;

import android.content.Context;
import android.util.Log;

import com.vivo.sdkplugin.account.LoginInfo;

public final class AccountRequester {
    public static AccountRequester of(Context context) {
        return new AccountRequester();
    }

    public void request(LoginInfo info, String token) {
        Log.i("AccountRequester", "account " + (info == null ? null : info.openId));
    }
}
