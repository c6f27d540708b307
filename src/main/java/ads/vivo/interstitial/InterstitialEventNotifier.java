/*
 * Consumer that passes the controller's ad to one AdDisplayListener callback, chosen by the event
 * code fixed at construction.
 */
package ads.vivo.interstitial;

import ad.listener.AdDisplayListener;

import java.util.function.Consumer;

public final class InterstitialEventNotifier implements Consumer {

    public final InterstitialAdController controller;
    /**
     * 0 from onLoaded calls onAdLoaded, 1 from onClosed calls onDismissed, and 2 from onClick,
     * like any other value, calls onAdClicked.
     */
    public final int eventType;

    public InterstitialEventNotifier(InterstitialAdController adController, int event) {
        eventType = event;
        controller = adController;
    }

    @Override
    public final void accept(Object obj) {
        switch (eventType) {
            case 0:
                ((AdDisplayListener) obj).onAdLoaded(controller.ad);
                break;
            case 1:
                ((AdDisplayListener) obj).onDismissed(controller.ad);
                break;
            default:
                ((AdDisplayListener) obj).onAdClicked(controller.ad);
                break;
        }
    }
}
