/*
 * Routes the ad plugin's callbacks to the app's listener interfaces. Load results arrive with a
 * ReportingHandler target: its eventType picks the session class and its creator.payload is the
 * load listener. Show-time events arrive with a PluginReporter target, whose kind picks the
 * interface the payload is cast to. onFailed alone serves both cases and checks this.kind to tell
 * them apart. A payload that does not match its kind fails with ClassCastException.
 */
package bridge;

import ad.session.ActivityListener;
import ad.session.BannerListener;
import ad.session.BannerSession;
import ad.session.ErrorInfo;
import ad.session.InterstitialEventListener;
import ad.session.InterstitialListener;
import ad.session.InterstitialSession;
import ad.session.NativeEventListener;
import ad.session.NativeListener;
import ad.session.NativeSession;
import ad.session.NativeViewListener;
import ad.session.ReportingHandler;
import ad.session.RewardEventListener;
import ad.session.RewardListener;
import ad.session.SplashEventListener;
import ad.session.AdSessionBase;
import apk.util.PluginReporter;

import java.util.function.Function;

/**
 * What the ad plugin calls back. Kind 1 (target: the ReportingHandler of a request) takes the load
 * result and hands a session of the requested type to the request's load listener; kind 2
 * (target: the PluginReporter bound to a shown session) hands the show events to the show listener
 * its kind names: 11 splash, 12 banner, 14 interstitial, 15 native, any other reward video.
 */
public final class ValueCallback implements PluginCallback {
    /**
     * A ReportingHandler for load callbacks or a PluginReporter for show callbacks; every method
     * casts it without checking.
     */
    public final Object target;
    /**
     * Read only by onFailed: 2 means target is a PluginReporter, and any other value means a
     * ReportingHandler.
     */
    public final int kind;

    public ValueCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Each new session gets the plugin's ad function, wrapped in a PluginReporter, as its
     * listener.
     */
    @Override
    public void onLoaded(Function<Object[], Object> ad) {
        ReportingHandler handler = (ReportingHandler) target;
        Object listener = handler.creator.payload;
        AdSessionBase session;
        // Two event types get their own session class and listener interface; every other value
        // yields an InterstitialSession.
        switch (handler.eventType) {
            case 38739983:
                session = new BannerSession();
                session.listener = new PluginReporter(ad);
                ((BannerListener) listener).onLoaded((BannerSession) session);
                return;
            case -354721222:
                session = new NativeSession();
                session.listener = new PluginReporter(ad);
                ((ActivityListener) listener).onLoaded((NativeSession) session);
                return;
            default:
                session = new InterstitialSession();
                session.listener = new PluginReporter(ad);
                // The listener's runtime type picks the interface: NativeListener first, then
                // SplashEventListener, else InterstitialEventListener. Example:
                // FullScreenAdRequest implements NativeListener, so its loads take the first
                // branch.
                if (listener instanceof NativeListener) {
                    ((NativeListener) listener).onLoaded((InterstitialSession) session);
                } else if (listener instanceof SplashEventListener) {
                    ((SplashEventListener) listener).onLoaded((InterstitialSession) session);
                } else {
                    ((InterstitialEventListener) listener).onLoaded((InterstitialSession) session);
                }
        }
    }

    @Override
    public void onFailed(int code, String message) {
        // The error carries the plugin's code and message, with its last two fields null.
        ErrorInfo error = new ErrorInfo(code, message, null, null);
        // Show errors return inside this block; the rest of the method picks load listeners the
        // same way onLoaded does.
        if (kind == 2) {
            Object listener = ((PluginReporter) target).payload;
            // Example: kind 14, which FullScreenAdRequest binds for kind 0, reaches the
            // RewardListener case, and kind 16 reaches the default; FullScreenAdListener
            // implements both interfaces.
            switch (((PluginReporter) target).kind) {
                case 11: ((NativeEventListener) listener).onError(error); return;
                case 12: ((InterstitialListener) listener).onError(error); return;
                case 14: ((RewardListener) listener).onError(error); return;
                case 15: ((NativeViewListener) listener).onError(error); return;
                default: ((RewardEventListener) listener).onError(error); return;
            }
        }
        ReportingHandler handler = (ReportingHandler) target;
        Object listener = handler.creator.payload;
        switch (handler.eventType) {
            case 38739983: ((BannerListener) listener).onLoadFailed(error); return;
            case -354721222: ((ActivityListener) listener).onLoadFailed(error); return;
            default:
                if (listener instanceof NativeListener) {
                    ((NativeListener) listener).onLoadFailed(error);
                } else if (listener instanceof SplashEventListener) {
                    ((SplashEventListener) listener).onLoadFailed(error);
                } else {
                    ((InterstitialEventListener) listener).onLoadFailed(error);
                }
        }
    }

    @Override
    public void onShown() {
        // The same kind switch as onFailed; a NativeViewListener gets onShown(null), so no view is
        // passed.
        Object listener = ((PluginReporter) target).payload;
        switch (((PluginReporter) target).kind) {
            case 11: ((NativeEventListener) listener).onShown(); return;
            case 12: ((InterstitialListener) listener).onShown(); return;
            case 14: ((RewardListener) listener).onShown(); return;
            case 15: ((NativeViewListener) listener).onShown(null); return;
            default: ((RewardEventListener) listener).onShown(); return;
        }
    }

    @Override
    public void onClicked() {
        Object listener = ((PluginReporter) target).payload;
        switch (((PluginReporter) target).kind) {
            case 11: ((NativeEventListener) listener).onClick(); return;
            case 12: ((InterstitialListener) listener).onClick(); return;
            case 14: ((RewardListener) listener).onClick(); return;
            case 15: ((NativeViewListener) listener).onClick(); return;
            default: ((RewardEventListener) listener).onClick(); return;
        }
    }

    /**
     * A dismissed ad's session ends with it: the listener hears closed, then destroyed.
     */
    @Override
    public void onClosed() {
        Object listener = ((PluginReporter) target).payload;
        switch (((PluginReporter) target).kind) {
            case 11: ((NativeEventListener) listener).onClosed(); ((NativeEventListener) listener).onDestroy(); return;
            case 12: ((InterstitialListener) listener).onClosed(); ((InterstitialListener) listener).onDestroy(); return;
            case 14: ((RewardListener) listener).onClosed(); ((RewardListener) listener).onDestroy(); return;
            case 15: ((NativeViewListener) listener).onClosed(); ((NativeViewListener) listener).onDestroy(); return;
            default: ((RewardEventListener) listener).onClosed(); ((RewardEventListener) listener).onDestroy(); return;
        }
    }

    @Override
    public void onReward() {
        Object listener = ((PluginReporter) target).payload;
        // Only kind 14 and the default forward the reward, so FullScreenAdListener.onReward is
        // reached for both 14 and 16.
        switch (((PluginReporter) target).kind) {
            case 14: ((RewardListener) listener).onReward(); return;
            case 11: case 12: case 15: return;
            default: ((RewardEventListener) listener).onReward(); return;
        }
    }
}
