/*
 * Receives ad events for one InterstitialAdController and turns each into controller state changes
 * and a report through its loader. Each event may also reach the AdDisplayListener held in config,
 * and most handlers end with an AdLoaderFactory.validatePlatform call carrying a per-event code: 1
 * for failures, 2 loaded, 3 shown, 4 click and 5 close. Each handler resolves the controller
 * through adRef first and does nothing when that gives null. onLoaded stores the session that
 * show() later needs, and onShown, onClosed and onDestroy set and clear the shown flag read by
 * isValid().
 */
package ads.vivo.interstitial;

import ad.core.AdLoaderFactory;

import ad.listener.AdDisplayListener;
import ad.listener.AdHolder;

import ad.session.ErrorInfo;
import ad.session.InterstitialSession;
import ad.session.NativeListener;
import ad.session.RewardListener;

import norrelia.OptionalBox;

import app.login.AdActivationTracker;

import app.view.StateHolderA;

import com.obvavo.ads.AdType;


public final class InterstitialAdListener extends AdHolder implements NativeListener, RewardListener {

    /**
     * Takes the controller's StateHolderA state, so the controller must have been built with one,
     * as its constructor always does.
     */
    public InterstitialAdListener(InterstitialAdController adController) {
        super(adController, ((StateHolderA) adController.listener).state);
    }

    @Override
    public final void onLoadFailed(ErrorInfo error) {
        // Boxing and unboxing yields the same controller or null, and the null check below guards
        // every action.
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            controller.loader.reportLoad(error);
            // A failed load leaves the controller neither ready nor loading, so load() may be
            // called again.
            controller.closed = false;
            controller.loaded.set(false);
            // Code 0 tells the notifier this was a load failure; ifPresent runs it only when a
            // display listener is held in config.
            InterstitialErrorNotifier action = new InterstitialErrorNotifier(controller, error, 0);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(1, controller, controller.adHolder);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            controller.loader.reportShow(error);
            controller.closed = false;
            controller.loaded.set(false);
            // Code 1 marks an error raised while showing, after which the controller is reset as
            // for a failed load.
            InterstitialErrorNotifier action = new InterstitialErrorNotifier(controller, error, 1);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(1, controller, controller.adHolder);
        }
    }

    @Override
    public final void onClick() {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            // A click is recorded through recordShow before any display listener hears of it.
            controller.loader.recordShow();
            InterstitialEventNotifier action = new InterstitialEventNotifier(controller, 2);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(4, controller, controller.adHolder);
        }
    }

    @Override
    public final void onShown() {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            // The price saved in onLoaded is reported with the impression.
            controller.loader.reportShowWithoutResult(controller.price);
            // closed (the ready flag) is cleared once the ad is on screen. shown is what isValid() returns until
            // close or destroy clears it.
            controller.closed = false;
            controller.shown.set(true);
            // Here config is read directly rather than through ifPresent, and a null value means
            // no display listener is attached.
            Object callback = config.value;
            if (callback != null) {
                ((AdDisplayListener) callback).onDisplayed(controller.ad);
            }
            AdLoaderFactory.validatePlatform(3, controller, controller.adHolder);
            AdActivationTracker.lazyInstance.getValue().onAdShown(AdType.INTERSTITIAL_AD);
        }
    }

    @Override
    public final void onLoaded(InterstitialSession session) {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            // closed becomes true only here, marking a loaded ad as ready, while loaded is cleared
            // so a later load() can start a new request.
            controller.closed = true;
            controller.loaded.set(false);
            OptionalBox adHolder = controller.adHolder;
            // Storing the session in the controller's adHolder is what lets show() find it.
            adHolder.value = session;
            controller.price = session.getPrice();
            controller.loader.reportLoadWithoutResult();
            InterstitialEventNotifier action = new InterstitialEventNotifier(controller, 0);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(2, controller, adHolder);
        }
    }

    @Override
    public final void onClosed() {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            controller.loader.getClass();
            // Clearing shown makes isValid() return false once the ad is dismissed.
            controller.shown.set(false);
            InterstitialEventNotifier action = new InterstitialEventNotifier(controller, 1);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(5, controller, controller.adHolder);
        }
    }

    /**
     * An interstitial earns no reward.
     */
    @Override
    public final void onReward() {
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController controller = (InterstitialAdController) OptionalBox.of((InterstitialAdController) adRef.get()).value;
        if (controller != null) {
            // Destroy reports a close with the saved price but, unlike onClosed, sends no notifier
            // and makes no validatePlatform call.
            controller.loader.reportClose(controller.price);
            controller.shown.set(false);
        }
    }
}
