// Stand-in for the vendor union SDK's account store: keeps the last signed-in account per app id.
package com.vivo.sdkplugin.account;

import java.util.HashMap;
import java.util.Map;

public final class SdkAccountManager {
    private static final SdkAccountManager INSTANCE = new SdkAccountManager();
    public final Map<String, LoginInfo> accounts = new HashMap<>();

    public static SdkAccountManager getInstance() {
        return INSTANCE;
    }

    public void login(String appId, LoginInfo info, Object callback) {
        accounts.put(appId, info);
    }
}
