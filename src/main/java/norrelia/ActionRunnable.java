/*
 * Packs several small callbacks into one class: kind picks the branch, and target and payload are
 * cast to whatever that branch needs. run removes a view (kind 0) or saves a string set to MMKV
 * under escalated_events (any other kind). runForResult reads that set back (kind 2) or reads a
 * string by key. accept finishes a loaded banner, native template or interstitial ad, or sizes
 * native-ad layout params. onSkip forwards to UserCenterManager whatever the kind. Creators must
 * pair kind with the method they call, because a mismatched kind casts target or payload to the
 * wrong type and throws ClassCastException.
 */
package norrelia;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.core.AdLoaderFactory;
import ad.session.ActivitySession;
import ad.session.AdSessionBase;
import ad.session.BannerSession;
import ad.session.InterstitialSession;
import ad.listener.AdHolder;
import ads.nativeview.NativeAd;
import ads.task.AdEventReporter;
import ads.vivo.reward.BannerAdController;
import ads.vivo.reward.BannerAdListener;
import ads2.BannerAdView;
import ads2.BaseAd;
import ads2.ObvavoAdsProvider;
import ads3.AdManager;
import app.common.AppHelper;
import java.util.function.Consumer;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdListener;
import apk.util.ApkZipSupport;
import apk.util.PluginReporter;

import com.obvavo.ads.AdType;
import com.obvavo.ads.R;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterManager;
import com.tencent.mmkv.MMKV;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ActionRunnable implements Task, ResultTask, Consumer, UserCenter.SkipListener {

    /**
     * The same number means different things in each method: run treats every kind but 0 as the
     * MMKV save, and accept treats every kind but 4, 5 and 6 as an interstitial load.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ViewGroup view = (ViewGroup) this.target;
                View childView = (View) this.payload;
                view.removeView(childView);
                return;
            default:
                MMKV mmkv = (MMKV) this.target;
                String key = "escalated_events";
                Set events = (Set) this.payload;
                // Overwrites the whole stored set; runForResult with kind 2 reads the same key
                // back.
                mmkv.encode(key, events);
        }
    }


    @Override
    public void accept(Object value) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 4: {
                BannerAdController controller = (BannerAdController) value;
                AdHolder listener = (BannerAdListener) target;
                // Marks loading finished and successful, copies the price from the session and
                // cancels the timeout task so it cannot fire after this success.
                controller.loadingFlag.set(false);
                controller.hasLoadedAd = true;
                AdSessionBase session = (BannerSession) payload;
                controller.price = session.getPrice();
                controller.timeoutTask.cancel();
                // The wrapper stays WRAP_CONTENT and is centred horizontally, at the top when
                // getBannerLocation() is true and at the bottom otherwise.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                if (ObvavoAdsProvider.getInstance().getBannerLocation()) {
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
                FrameLayout bannerContainer = new FrameLayout(controller.activity);
                BannerAdView bannerView = (BannerAdView) controller.adContainer;
                // Clears any earlier banner and makes the banner view fill its parent, so the
                // gravity above places the wrapper within the whole area.
                bannerView.removeAllViews();
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                bannerView.addView(bannerContainer, layoutParams);
                OptionalBox holder = controller.sessionHolder;
                // The session is stored even when it is not ready; only a ready session gets the
                // wrapper to draw into, and validatePlatform later receives this same holder.
                holder.value = session;
                if (session.isReady()) {
                    session.attachContainer(bannerContainer);
                }
                AdManager manager = AppHelper.getCoreConfig();
                Reference adRef = listener.adRef;
                // Reads the adMj flag (false when missing) from the controller that listener.adRef
                // points to, and applies it with the banner ad type.
                manager.applyEngagement(session, ((BannerAdController) adRef.get()).config.opt("adMj", Boolean.FALSE).booleanValue(), AdType.BANNER_AD);
                Activity bannerActivity = ((BannerAdController) adRef.get()).activity;
                BannerAdListener bannerAdListener = new BannerAdListener(controller);
                // Gives the session the referenced controller's activity, then binds a new
                // BannerAdListener for this controller wrapped in PluginReporter.
                session.delegate.setActivity(bannerActivity);
                session.bindListener(new PluginReporter(bannerAdListener, 12));
                Object loadedCallback = listener.config.value;

                // The loaded callback is optional; when listener.config holds one, it is told
                // about the load with the controller's ad container.
                if (loadedCallback != null) {
                    AdEventReporter reporter = (AdEventReporter) loadedCallback;
                    reporter.onAdLoaded(controller.adContainer);
                }
                AdLoaderFactory.validatePlatform(2, controller, holder);
                return;
            }

            case 5: {
                ActivitySession session2 = (ActivitySession) value;
                NativeAd nativeAd = (NativeAd) target;
                Activity activity = nativeAd.activity;
                // Inflates the close-button template with no parent; the template_container inside
                // it is where a ready session draws the ad.
                View concreteAdView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.native_template_ad_container_close, null);
                FrameLayout container2 = (FrameLayout) concreteAdView.findViewById(R.id.template_container);
                Object closeView = OptionalBox.of(concreteAdView.findViewById(R.id.native_inters_close)).value;
                MapWrapper contentWrapper = nativeAd.config;

                // OptionalBox.of turns a missing close view into null, so a layout without
                // native_inters_close skips the visibility rule.
                if (closeView != null) {
                    View view = (View) closeView;
                    boolean hideClose;
                    // adMt defaults to -1, so the per-placement rule applies only when the config
                    // has adMt of 0 or more. For example, adMt 2 asks hideCloseForPlacement, while
                    // a config with no adMt asks hideCloseForType.
                    if (contentWrapper.opt("adMt", -1).intValue() > -1) {
                        hideClose = ApkZipSupport.getPluginSettings().hideCloseForPlacement(nativeAd.getPlacementId(), contentWrapper);
                    } else {
                        hideClose = ApkZipSupport.getPluginSettings().hideCloseForType(nativeAd.getAdType());
                    }
                    if (hideClose) {
                        // INVISIBLE, so the close button keeps its space but is hidden.
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                // The template fills the payload container, which is made visible even when the
                // session is not ready yet.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                FrameLayout payload2 = (FrameLayout) payload;
                payload2.addView(concreteAdView, params);
                payload2.setVisibility(View.VISIBLE);
                if (session2.isReady()) {
                    session2.attachContainer(container2);
                }
                // Engagement and attach use the NativeAd's own config and activity; hasLoadedAd is
                // then cleared because the loaded ad has been placed.
                AppHelper.getCoreConfig().applyEngagement(session2, contentWrapper.opt("adMj", Boolean.FALSE).booleanValue(), AdType.NATIVE_TEMPLATE_AD);

                session2.attach(activity, nativeAd);

                nativeAd.hasLoadedAd = false;

                return;
            }

            case 6: {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) value;
                BaseAd baseAd = (NativeAd) target;
                Activity activity = baseAd.activity;
                // Both margins are multiplied by 0.0 and so are 0. The width is max(0.5, min(0.0,
                // 1.0)) = 0.5 of the screen width and the height is max(0.21, min(0.0, 0.43)) =
                // 0.21 of the screen height, so a 1080 x 2400 display gives 540 x 504 pixels.
                int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                float height = activity.getWindowManager().getDefaultDisplay().getHeight();

                layoutParams2.topMargin = (int) (height * 0.0F);

                float width = screenWidth;
                layoutParams2.leftMargin = (int) (width * 0.0F);
                layoutParams2.width = (int) (Math.max(0.5F, Math.min(0.0F, 1.0F)) * width);
                layoutParams2.height = (int) (Math.max(0.21F, Math.min(0.0F, 0.43F)) * height);
                // The result is handed back by storing the same params object in the payload
                // OptionalBox.
                OptionalBox paramsHolder = (OptionalBox) payload;
                paramsHolder.value = layoutParams2;
                return;
            }
            default: {
                InterstitialAd adInstance = (InterstitialAd) value;
                AdHolder listener2 = (InterstitialAdListener) target;
                // Cancels the timeout first, then records the price and stores the session in the
                // ad's sessionHolder.
                adInstance.timeoutTask.cancel();
                AdSessionBase session3 = (InterstitialSession) payload;
                adInstance.price = session3.getPrice();
                OptionalBox sessionHolder = adInstance.sessionHolder;
                sessionHolder.value = session3;
                // A ready session is attached to the splash_container view looked up in the ad's
                // activity.
                if (session3.isReady()) {
                    int splashContainer = com.obvavo.core.R.id.splash_container;
                    session3.attachContainer((FrameLayout) adInstance.activity.findViewById(splashContainer));
                }
                AdManager manager = AppHelper.getCoreConfig();
                Reference adRef = listener2.adRef;
                boolean adMj = ((InterstitialAd) adRef.get()).config.opt("adMj", Boolean.FALSE).booleanValue();
                // Unlike the banner and native branches, this passes no AdType and binds the
                // incoming listener itself rather than a new one.
                manager.applyEngagement(session3, adMj, null);
                Activity splashActivity = ((InterstitialAd) adRef.get()).activity;
                session3.delegate.setActivity(splashActivity);
                session3.bindListener(new PluginReporter(listener2, 11));
                return;
            }
        }
    }


    @Override
    public Object runForResult() {

        switch (this.kind) {
            // Returns the stored escalated_events set, or the payload LinkedHashSet as the default
            // when nothing is stored.
            case 2:
                MMKV mmkv2 = (MMKV) target;
                String key = "escalated_events";
                Set payloadSet = (LinkedHashSet) payload;
                return mmkv2.decodeStringSet(key, payloadSet);
            default:
                MMKV mmkv = (MMKV) target;
                String key2 = (String) payload;
                // payload is the key, and a missing value gives an empty string.
                return mmkv.decodeString(key2, "");
        }


    }

    @Override
    public void onSkip() {
        // Ignores kind: payload must be the Activity and target the UserCenterListener.
        Activity activity = (Activity) this.payload;
        UserCenterListener userCenterListener = (UserCenterListener) this.target;
        UserCenterManager.handleSkip(userCenterListener, activity);
    }

    /**
     * Nothing is checked here; the arguments are stored as given and cast only when a method runs.
     */
    public ActionRunnable(int kind, Object target, Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
