/*
 * BannerAdListener builds one per event, with 0 after a show, 1 after a close and 2 after a click,
 * and hands it to config to apply to the reporter it holds. Each call passes the controller's ad
 * as read when accept runs.
 */
package ads.vivo.reward;

import ads.task.AdEventReporter;

import java.util.function.Consumer;

/**
 * Forwards one lifecycle event to the reporter it is applied to. The event code picks which
 * callback runs.
 */
public final class BannerEventNotifier implements Consumer {

    public final BannerAdController controller;
    public final int eventType;

    public BannerEventNotifier(BannerAdController adController, int event) {
        eventType = event;
        controller = adController;
    }

    /**
     * Any object that is not an AdEventReporter makes the cast throw.
     */
    @Override
    public final void accept(Object obj) {
        // Code 0 means shown and 1 means closed. Every other value, including the 2 used for
        // clicks, is reported as a click.
        switch (eventType) {
            case 0:
                ((AdEventReporter) obj).onAdShown(controller.ad);
                break;
            case 1:
                ((AdEventReporter) obj).onAdClosed(controller.ad);
                break;
            default:
                ((AdEventReporter) obj).onAdClicked(controller.ad);
                break;
        }
    }
}
