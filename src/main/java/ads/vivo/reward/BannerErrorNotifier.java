/*
 * BannerAdListener builds one per failure and hands it to config, which applies it to the reporter
 * it holds. The applied object must be an AdEventReporter, or the cast throws.
 */
package ads.vivo.reward;

import ad.session.ErrorInfo;

import ads.task.AdEventReporter;

import com.obvavo.vivoAdapter.ad.VivoAdLoader;

import java.util.function.Consumer;

/**
 * Sends a load or show error to the reporter. The error is rebuilt from the stored code and
 * message.
 */
public final class BannerErrorNotifier implements Consumer {

    public final ErrorInfo error;
    public final BannerAdController controller;
    /**
     * 0 from onLoadFailed and 1 from onError, as BannerAdListener passes them.
     */
    public final int eventType;

    public BannerErrorNotifier(BannerAdController adController, ErrorInfo errorInfo, int event) {
        eventType = event;
        controller = adController;
        error = errorInfo;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches make the same call, so the event code does not change what the reporter
        // receives.
        switch (eventType) {
            // The reporter gets the controller's ad, read when accept runs, and not the ErrorInfo
            // itself.
            case 0:
                ((AdEventReporter) obj).onError(
                        controller.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
                break;
            default:
                ((AdEventReporter) obj).onError(
                        controller.ad, VivoAdLoader.buildVivoAdError(error.code, error.message));
        }
    }


}
