// Stand-in for the vendor union SDK's JSON helpers.
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public final class JsonParser {
    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, null);
    }
}
