/*
 * Shows a single splash ad and also acts as that ad's display listener. onCreate reads the
 * placement from the intent, builds the ad parameters, creates the splash api through the platform
 * adapter and starts it. The dismiss and error callbacks finish the activity, and a missing
 * placement extra finishes it at once. Display, click and load events are ignored.
 */
package com.obvavo.ads.component;

import android.app.Activity;
import android.os.Bundle;

import ad.api.SplashAdApi;
import ad.core.AdError2;
import ad.core.AdLoaderFactory;
import ad.listener.AdDisplayListener;
import ads2.Ad;
import ads2.AdInfoWrapper;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.R;
import com.obvavo.core.tool.MapWrapper;

/**
 * Shows one splash ad (the placement in extra "splashConf"; a hot start when "showSplashTypeConf"
 * is set) in its splash_container and finishes when the ad is dismissed or fails.
 */
public final class ObvavoSplashActivity extends Activity implements AdDisplayListener {

    /** The activity the splash was started from. */
    public static Activity curActivity;

    public static void closeSplash(ObvavoSplashActivity activity) {
        // Guards against finishing twice, since dismissal, error or a missing config may each call
        // this.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obvavo_splash);
        AdChannelGameDTO dto = (AdChannelGameDTO) getIntent().getSerializableExtra("splashConf");
        if (dto == null) {
            closeSplash(this);
            return;
        }
        boolean hotStart = getIntent().getBooleanExtra("showSplashTypeConf", false);
        MapWrapper params = new MapWrapper()
                .put("adType", hotStart ? AdType.SPLASH_HOT_START_AD : AdType.SPLASH_AD)
                .put("adStyle", AdStyle.positionById(dto.getAdStyle(), AdStyle.MULTI_STYLE))
                .put("ad_placement_id", dto.getId())
                .put("adMj", dto.isMj());
        AdInfoWrapper wrapper = new AdInfoWrapper();
        SplashAdApi api = AdLoaderFactory.getAdapter().createSplashAdApi(this, params, wrapper);
        // The wrapper goes to the adapter before the api exists, so the api is stored into it
        // afterwards.
        wrapper.api = api;
        // Done before showSplash, so the state already holds this activity when the show starts.
        api.getSplashState().state.value = this;
        api.showSplash();
    }

    @Override
    public void onDismissed(Ad ad) {
        closeSplash(this);
    }

    @Override
    public void onDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError2 error) {
        closeSplash(this);
    }
}
