/*
 * Bundles what one ad instance needs: the owning activity, its config map, the wrapped Ad and a
 * listener. It also holds a closed flag and two OptionalBox slots, one for loading and one for
 * showing.
 */
package ads2;

import android.app.Activity;

import norrelia.OptionalBox;
import com.obvavo.core.tool.MapWrapper;

public abstract class BaseAd {

    public final Ad ad;
    public final Activity activity;
    public final MapWrapper config;
    /**
     * Typed as Object even though the constructor only accepts an AdEventConfig.
     */
    public final Object listener;

    public boolean closed = false;

    public final OptionalBox loadLock = OptionalBox.empty();
    public final OptionalBox showLock = OptionalBox.empty();

    public BaseAd(Activity activity, MapWrapper config, Ad ad, AdEventConfig listener) {
        this.activity = activity;
        this.config = config;
        this.ad = ad;
        this.listener = listener;
    }


}
