/*
 * Turns the plugin's events for one BannerAdController into reports, flag changes and callback
 * notices on that controller. Load failure, show failure, click and close tear it down through
 * reset; show and destroy only report and clear loaded and closed; load success goes to
 * ActionRunnable. The torn-down paths share a route: report through the controller's loader, clear
 * the flags, post the main-thread task where used, reset, notify the reporter held in config, and
 * tell AdLoaderFactory the outcome.
 */
package ads.vivo.reward;

import ad.core.AdLoaderFactory;

import ad.listener.AdHolder;

import ad.session.BannerListener;
import ad.session.BannerSession;
import ad.session.ErrorInfo;
import ad.session.InterstitialListener;

import norrelia.ActionRunnable;
import norrelia.OptionalBox;

import app.view.StateHolderA;

/**
 * Receives ad events for a banner controller held through adRef. Each handler does nothing once
 * the reference yields null.
 */
public final class BannerAdListener extends AdHolder implements BannerListener, InterstitialListener {

    public BannerAdListener(BannerAdController adController) {
        super(adController, ((StateHolderA) adController.listener).state);
    }

    @Override
    public final void onLoadFailed(ErrorInfo error) {
        // Each failure handler reports to the loader first, then clears ready and loaded so a
        // later load() call is not skipped.
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            controller.loader.reportLoad(error);
            controller.closed = false;
            controller.loaded.set(false);
            // The session is destroyed and the holder emptied before the callback hears of the
            // error. If the callback starts a new load, it finds no old session.
            controller.reset();
            // Code 0 marks a load failure and onError passes 1; config runs the notifier only if
            // it holds a value.
            BannerErrorNotifier action = new BannerErrorNotifier(controller, error, 0);
            config.ifPresent(action);
            // validatePlatform gets 1 for both failures, 4 after a click, 3 after a show and 5
            // after a close; onDestroy never calls it.
            AdLoaderFactory.validatePlatform(1, controller, controller.adHolder);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            // A show failure reports through reportShow, so load and show errors reach the loader
            // by different calls.
            controller.loader.reportShow(error);
            controller.closed = false;
            controller.loaded.set(false);
            // Unlike a load failure, a show failure also posts the main-thread task before
            // resetting.
            controller.postMainThreadTask();
            controller.reset();
            BannerErrorNotifier action = new BannerErrorNotifier(controller, error, 1);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(1, controller, controller.adHolder);
        }
    }

    @Override
    public final void onClick() {
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            // A click is recorded with recordShow and then resets the controller just as a show
            // failure does, closing the held session.
            controller.loader.recordShow();
            controller.loaded.set(false);
            controller.closed = false;
            controller.postMainThreadTask();
            controller.reset();
            BannerEventNotifier action = new BannerEventNotifier(controller, 2);
            config.ifPresent(action);
            // The callback receives event code 2, which BannerEventNotifier turns into
            // onAdClicked.
            AdLoaderFactory.validatePlatform(4, controller, controller.adHolder);
        }
    }

    /**
     * Unlike the other handlers, load success neither reports through the loader nor touches the
     * flags here.
     */
    @Override
    public final void onLoaded(BannerSession session) {
        // Load success is handed to ActionRunnable, and only while the controller is still
        // present.
        OptionalBox.of((BannerAdController) adRef.get()).ifPresent(new ActionRunnable(4, this, session));
    }

    @Override
    public final void onShown() {
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            // Shown is reported with the stored price. No reset happens here, so the session stays
            // in adHolder.
            controller.loader.reportShowWithoutResult(controller.price);
            // Clearing loaded on show lets a later load() start a new request while this banner is
            // still held in adHolder.
            controller.loaded.set(false);
            controller.closed = false;
            BannerEventNotifier action = new BannerEventNotifier(controller, 0);
            config.ifPresent(action);
            AdLoaderFactory.validatePlatform(3, controller, controller.adHolder);
        }
    }

    @Override
    public final void onClosed() {
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            // Close makes no loader report of its own; the close price is reported by onDestroy.
            controller.loader.getClass();
            controller.loaded.set(false);
            controller.closed = false;
            // On close, the reset and validatePlatform run before the callback is told. The other
            // handlers use the reverse order.
            controller.postMainThreadTask();
            controller.reset();
            AdLoaderFactory.validatePlatform(5, controller, controller.adHolder);
            BannerEventNotifier action = new BannerEventNotifier(controller, 1);
            config.ifPresent(action);
        }
    }

    @Override
    public final void onDestroy() {
        BannerAdController controller = (BannerAdController) OptionalBox.of((BannerAdController) adRef.get()).value;
        if (controller != null) {
            // Destroy only reports the close with the price and clears the flags. It neither
            // resets nor notifies the callback.
            controller.loader.reportClose(controller.price);
            controller.loaded.set(false);
            controller.closed = false;
        }
    }

}
