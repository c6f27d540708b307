// Stand-in for the vendor union SDK's URL helpers.
package com.vivo.unionsdk.utils;

import android.net.Uri;

import java.util.Map;

public final class UrlHelpers {
    /** The URL without query or fragment. */
    public static String getPureUrl(String url) {
        return Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString();
    }

    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
