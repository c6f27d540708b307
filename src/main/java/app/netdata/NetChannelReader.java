/*
 * Turns a JSON response into a new e_2 by passing its code, msg and data fields to that object's
 * methods; a null input returns the e_2 untouched.
 */
package app.netdata;

import com.vivo.unionsdk.k.e_2;
import com.vivo.unionsdk.r.c;
import com.vivo.unionsdk.r.h_2;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;

import org.json.JSONObject;

public final class NetChannelReader extends c {

    @Override
    public h_2 parseData(JSONObject data) {

        e_2 result;
        result = new e_2();
        if (data != null) {
            try {
                int code = JsonParser.getInt(data, "code");
                result.OooO00o(code);
                result.OooO0O0(JsonParser.getString(data, "msg"));
                result.OooO00o(JsonParser.getString(data, "data"));
            } catch (Exception e) {
                LOG.e("NetChannelReader", "parseData, data parse error!", e);
                return result;
            }
        }
        return result;
    }
}
