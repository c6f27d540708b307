/*
 * Shared base for the native banner and template ads. requestAd starts one load at a time, guarded
 * by the loaded flag. onLoaded stores the resulting session in sessionBox, which isReady also
 * checks. Each request creates a new AdReporter in loader, and that reporter receives the load,
 * show and close reports sent by subclasses and by onDestroy.
 */
package ads.nativeview;

import ads3.AdManager;

import android.app.Activity;

import ad.report.AdReporter;
import ad.session.ActivityListener;
import ad.session.ActivitySession;
import ad.session.ForwardingRewardCallback;
import ad.session.NativeViewListener;
import ads2.Ad;
import ads2.AdEventConfig;
import app.ads2.BaseAdController;
import norrelia.OptionalBox;
import apk.util.ApkUtils;

import com.obvavo.ads.adTools.conf.PlacementInfo;
import com.obvavo.core.tool.MapWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAd extends BaseAdController implements ActivityListener, NativeViewListener {
    public final OptionalBox sessionBox = adHolder;

    public BaseAd(Activity context, MapWrapper spaceAttr, Ad ad, AdEventConfig eventConfig) {
        super(context, spaceAttr, ad, eventConfig);
    }

    @Override
    public void onLoaded(ActivitySession activitySession) {
        this.loader.reportLoadWithoutResult();
        // The price is captured from the session so that onShown and onDestroy can report it
        // later.
        this.price = activitySession.getPrice();
        // loaded goes back to false once a result arrives, which allows the next requestAd.
        this.loaded.set(false);
        this.closed = true;
        this.sessionBox.value = activitySession;
    }

    @Override
    public final boolean isReady() {
        return super.isReady() && this.sessionBox.isPresent();
    }

    public void destroy() {
        requestAd();
    }

    public final void requestAd() {
        AtomicBoolean loaded = this.loaded;
        // A second call while a load is still pending does nothing.
        if (!loaded.get()) {
            loaded.set(true);
            PlacementInfo cm = AdManager.Companion.getInstance().getPlacementInfo(getPlacementId());
            this.loader = new AdReporter(false, cm);
            String positionId = cm.getSdkPlacementId();
            // This ad is its own load listener (onLoaded, onLoadFailed).
            ApkUtils.INSTANCE.postAsyncCallback(new ForwardingRewardCallback(positionId), this);
        }
    }

    @Override
    public final void onDestroy() {
        this.closed = false;
        this.loader.reportClose(this.price);
    }
}
