/*
 * Consumer that BannerAd hands to its listener-state box or its session box once an ad has loaded.
 * It either reports a load or a not-ready error to an AdEventReporter, or, for any type other than
 * 0 and 1, builds a container, registers the session with AdManager and attaches the session to
 * the banner view. BannerAd.onLoaded uses types 0 and 1 on the listener state and type 2 on the
 * session box, so the runtime type of the argument must match the chosen type or the cast fails.
 */
package ads.nativeview;

import ads.task.AdContainerHelper;
import ads.task.AdEventReporter;
import ad.core.AdError2;
import ad.session.ActivitySession;
import ads2.BannerAdView;
import ads3.AdManager;
import com.obvavo.ads.AdType;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.function.Consumer;

public final class AdEventAction implements Consumer {
    // 0: loaded, 1: not ready, otherwise attach the session to the banner view
    public final int type;
    public final BannerAd owner;

    public AdEventAction(BannerAd bannerAd, int type) {
        this.type = type;
        this.owner = bannerAd;
    }

    @Override
    public final void accept(Object obj) {
        BannerAd bannerAd = this.owner;
        switch (this.type) {
            case 0:
                ((AdEventReporter) obj).onAdLoaded(bannerAd.ad);
                return;
            case 1:
                {
                    AdEventReporter adEventReporter = (AdEventReporter) obj;
                    bannerAd.getClass();
                    adEventReporter.onError(bannerAd.ad, AdError2.AD_NOT_READY);
                    return;
                }
            default:
                {
                    ActivitySession activitySession = (ActivitySession) obj;
                    Activity activity = bannerAd.activity;
                    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the width
                    // becomes 60% of the display, e.g. 2400 px wide gives 1440; portrait keeps
                    // full width (-1, MATCH_PARENT) and sets height to 16.5% of the display, e.g.
                    // 2400 px tall gives 396.
                    if (activity.getResources().getConfiguration().orientation == 2) {
                        layoutParams.width = (int) (width * 0.6f);
                    } else {
                        layoutParams.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.165f);
                    }
                    // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 + 1).
                    layoutParams.gravity = 81;
                    FrameLayout frameLayout = new FrameLayout(activity);
                    // The container is handed to the session only when the session reports ready;
                    // attach runs either way.
                    if (activitySession.isReady()) {
                        activitySession.attachContainer(frameLayout);
                    }
                    AdManager adManager = AdManager.Companion.getInstance();
                    // The adMj flag from the banner config, false when absent, is passed to
                    // AdManager.applyEngagement along with this session, which is tagged as a
                    // native template banner.
                    adManager.applyEngagement(activitySession, bannerAd.config.opt("adMj", Boolean.valueOf(false)).booleanValue(), AdType.NATIVE_TEMPLATE_BANNER_AD);
                    activitySession.attach(activity, bannerAd);
                    BannerAdView bannerAdView = (BannerAdView) bannerAd.ad;
                    bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    bannerAdView.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                    // The activity's banner container is stretched to match parent in both axes,
                    // so the full-size banner view and the new container fill it.
                    AdContainerHelper.getBannerContainer(activity).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    // Resets the closed flag that BaseAd.onLoaded set to true when this session
                    // arrived.
                    bannerAd.closed = false;
                    return;
                }
        }
    }
}
