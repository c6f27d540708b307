/*
 * Base holder that keeps an ad only through a weak reference, so holding it does not keep the ad
 * alive, together with a config box that is fixed at construction.
 */
package ad.listener;

import norrelia.OptionalBox;

import ads2.Ad;

import java.lang.ref.WeakReference;

public abstract class AdHolder {

    public final WeakReference adRef;

    public final OptionalBox config;

    public AdHolder(Ad ad, OptionalBox optConfig){
        adRef = new WeakReference(ad);
        config = optConfig;
    }


}
