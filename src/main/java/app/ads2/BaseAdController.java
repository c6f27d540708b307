package app.ads2;

import android.app.Activity;

import ad.report.AdReporter;
import ads2.Ad;
import ads2.AdEventConfig;
import ads2.BaseAd;
import norrelia.OptionalBox;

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
    /** The loaded session, and the listener of the request in flight. */
    public final OptionalBox adHolder = OptionalBox.empty();
    public final OptionalBox listenerHolder = OptionalBox.empty();
    /** The names ActionRunnable uses for the same state: loaded, the session box and the ad view. */
    public final AtomicBoolean loadingFlag = loaded;
    public final OptionalBox sessionHolder = adHolder;
    public final Ad adContainer = ad;
    /** Set when a banner or native template has loaded (ActionRunnable). */
    public boolean hasLoadedAd;
    /** The load timeout; the ad tasks time loads out, so nothing arms it and cancel does nothing. */
    public final java.util.TimerTask timeoutTask = new java.util.TimerTask() {
        @Override
        public void run() {
        }
    };

    public AdType getAdType() {
        // Null when the config has no adType. The placement id below falls back to an empty string
        // instead.
        return config.opt("adType", null);
    }
    public final String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    public boolean isReady() {
        // closed is the ready flag: set when an ad has loaded, cleared once it is shown or fails.
        return closed;
    }

    /**
     * The network releases a session when it closes, so by default nothing is left to release.
     */
    public void destroy() {
    }

    public BaseAdController(final Activity activity, final MapWrapper metricsWrapper, final Ad adInfo, final AdEventConfig adConfig) {
        super(activity, metricsWrapper, adInfo, adConfig);
    }
}
