// Stand-in for the vendor union SDK's response-parser base.
package com.vivo.unionsdk.r;

import org.json.JSONObject;

public abstract class c {
    public abstract h_2 parseData(JSONObject data);
}
