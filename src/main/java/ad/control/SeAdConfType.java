/*
 * Gson TypeToken capturing SeAdConf so the generic type survives for deserialization.
 */
package ad.control;

import com.obvavo.ads.adTools.manager.SeAdConf;

import com.google.gson.reflect.TypeToken;

public final class SeAdConfType extends TypeToken<SeAdConf> {
    public SeAdConfType() {
    }
}
