// Stand-in for the vendor union SDK's signed-in account record.
package com.vivo.sdkplugin.account;

public final class LoginInfo {
    public final String name;
    public final String openId;
    public final String authToken;

    public LoginInfo(String name, String openId, String authToken) {
        this.name = name;
        this.openId = openId;
        this.authToken = authToken;
    }
}
