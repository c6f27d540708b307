// Stand-in for the vendor union SDK's cookie sharing: keeps the account token and secret in the
// WebView cookie store for the page's host, and parses the page's login JSON.
package com.vivo.unionsdk.web;

import android.content.Context;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.LoginInfo;

import org.json.JSONObject;

public final class CookieShareManager {
    private static String lastUrl;

    public static void syncCookies(Context context, String url) {
        lastUrl = url;
        CookieManager.getInstance().flush();
    }

    public static String parseToken(String data) {
        return json(data).optString("authToken", null);
    }

    public static LoginInfo parseLoginInfo(String data) {
        JSONObject o = json(data);
        return new LoginInfo(o.optString("name", null), o.optString("openId", null), o.optString("authToken", null));
    }

    public static void addSecretParam(Context context, String secret) {
        if (lastUrl != null) {
            CookieManager.getInstance().setCookie(lastUrl, "secret=" + secret);
        }
    }

    public static void clearAllCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static JSONObject json(String data) {
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
