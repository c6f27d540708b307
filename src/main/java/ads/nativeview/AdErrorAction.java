/*
 * Consumer that passes a BannerAd failure to the AdEventReporter it receives. It turns the
 * ErrorInfo code and message into an AdError2 through VivoAdLoader.buildVivoAdError, then reports
 * it against the banner's ad. BannerAd passes type 1 from onLoadFailed and type 0 from onError,
 * and each type runs the same conversion and report.
 */
package ads.nativeview;

import ads.task.AdEventReporter;
import ad.core.AdError2;
import ad.session.ErrorInfo;

import com.obvavo.vivoAdapter.ad.VivoAdLoader;

import java.util.function.Consumer;

public final class AdErrorAction implements Consumer {
    public final int type;
    public final BannerAd owner;
    public final ErrorInfo error;

    public AdErrorAction(BannerAd bannerAd, ErrorInfo errorInfo, int type) {
        this.type = type;
        this.owner = bannerAd;
        this.error = errorInfo;
    }

    @Override
    public final void accept(Object obj) {
        AdEventReporter adEventReporter = (AdEventReporter) obj;
        switch (this.type) {
            case 0:
                {
                    BannerAd bannerAd = this.owner;
                    // getClass() on the owner throws NullPointerException if owner is null, before
                    // anything is converted or reported.
                    bannerAd.getClass();
                    ErrorInfo errorInfo = this.error;
                    String message = errorInfo.message;
                    AdError2 adError = VivoAdLoader.buildVivoAdError(errorInfo.code, message);
                    adEventReporter.onError(bannerAd.ad, adError);
                    return;
                }
            default:
                {
                    BannerAd bannerAd = this.owner;
                    bannerAd.getClass();
                    ErrorInfo errorInfo = this.error;
                    String message = errorInfo.message;
                    AdError2 adError = VivoAdLoader.buildVivoAdError(errorInfo.code, message);
                    adEventReporter.onError(bannerAd.ad, adError);
                    return;
                }
        }
    }
}
