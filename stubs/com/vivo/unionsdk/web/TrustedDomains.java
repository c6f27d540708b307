// Stand-in for the vendor union SDK's domain allow-list: hosts from the system property
// "unionsdk.trusted.hosts" (comma separated, default "127.0.0.1,localhost").
package com.vivo.unionsdk.web;

import android.net.Uri;

public final class TrustedDomains {
    public static boolean isTrusted(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String trusted : System.getProperty("unionsdk.trusted.hosts", "127.0.0.1,localhost").split(",")) {
            if (host.equals(trusted.trim())) {
                return true;
            }
        }
        return false;
    }
}
