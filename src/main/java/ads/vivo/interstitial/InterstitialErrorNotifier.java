/*
 * Consumer that takes the AdDisplayListener held in config and passes one stored ErrorInfo to its
 * onError. The error is rebuilt from the code and message with VivoAdLoader.buildVivoAdError.
 */
package ads.vivo.interstitial;

import ad.session.ErrorInfo;

import ad.listener.AdDisplayListener;

import com.obvavo.vivoAdapter.ad.VivoAdLoader;

import java.util.function.Consumer;

public final class InterstitialErrorNotifier implements Consumer {

    public final ErrorInfo error;
    public final InterstitialAdController controller;
    /**
     * 0 comes from onLoadFailed and 1 from onError; any other value takes the default branch.
     */
    public final int eventType;

    public InterstitialErrorNotifier(InterstitialAdController adController, ErrorInfo errorInfo, int event) {
        eventType = event;
        controller = adController;
        error = errorInfo;
    }

    @Override
    public final void accept(Object obj) {
        switch (eventType) {
            case 0:
                ((AdDisplayListener) obj).onError(
                        controller.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
                break;
            default:
                ((AdDisplayListener) obj).onError(
                        controller.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
        }
    }

}
