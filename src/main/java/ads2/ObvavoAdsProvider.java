package ads2;

import com.obvavo.ads.ObvavoAds;

public final class ObvavoAdsProvider {

    /**
     * The one shared instance (ObvavoAds.Companion.getInstance()), never a new one.
     */
    public static ObvavoAds getInstance() {
        return ObvavoAds.Companion.getInstance();
    }

}
