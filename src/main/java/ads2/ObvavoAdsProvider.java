package ads2;

import com.obvavo.ads.ObvavoAds;

public final class ObvavoAdsProvider {

    /**
     * Goes through the static delegate instead of a constructor, so callers share whatever
     * instance it holds.
     */
    public static ObvavoAds getInstance() {
        return (ObvavoAds) ObvavoAds.S_INSTANCE$delegate.getValue();
    }

}
