// Stand-in for the ad plugin loader's plugin description: version, version name, API version,
// strategy id, local path, download url and checksum, read from the update answer's JSON.
package com.vivo.adloadsdk.manager.entity;

import org.json.JSONObject;

public class f_2 {
    public int a_5;
    public String b_3;
    public int c_3;
    public String g;
    public String j;
    public String l;
    public String d;
    private long queryTime;

    public void f(String json) {
        try {
            JSONObject o = new JSONObject(json);
            a_5 = o.optInt("pluginSv");
            b_3 = o.optString("pluginSvN");
            c_3 = o.optInt("pluginApiVersion");
            g = o.optString("strategyId");
            j = o.optString("path");
            l = o.optString("url");
            d = o.optString("md5");
        } catch (Exception e) {
            android.util.Log.e("f_2", "bad plugin info", e);
        }
        queryTime = System.currentTimeMillis();
    }

    /** When this description was read. */
    public long g() {
        return queryTime;
    }
}
