package app.ads2;

import android.app.Activity;

import ad.report.AdReporter;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BaseAd;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdController extends BaseAd {

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public AdReporter loader;
    /**
     * Starts at -1 until a price is assigned.
     */
    public double price = -1;

    public AdType getAdType() {
        // Null when the config has no adType. The placement id below falls back to an empty string
        // instead.
        return config.opt("adType", null);
    }
    public final String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    public boolean isReady() {
        // Both conditions must hold: the load lock reports loaded and closed is set.
        return loadLock.isPresent() && closed;
    }

    public BaseAdController(final Activity activity, final MapWrapper metricsWrapper, final Ad adInfo, final AdEventConfig adConfig) {
        super(activity, metricsWrapper, adInfo, adConfig);
    }
}
