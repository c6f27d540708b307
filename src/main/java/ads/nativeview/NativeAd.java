/*
 * Native template ad that, depending on type, is laid out inline in an activity ad container or
 * placed over the activity in a match-parent container together with a close view. destroy()
 * prepares a holder FrameLayout, hides it and starts a load through BaseAd.requestAd. onLoaded
 * stores the session and notifies the listener, and load() then puts the session's template into
 * the holder. Click, error and close tear the holder down through show() or resetContainer(),
 * around the listener notification. The holder lives in viewHolder and the session in sessionBox,
 * and load() displays nothing unless both are filled.
 */
package ads.nativeview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import ad.api.InterstitialAdApi;
import ad.api.NativeAdApi;
import ad.core.AdError2;
import ad.session.ActivitySession;
import ad.session.ErrorInfo;
import ads2.Ad;
import ads2.AdEventConfig;
import norrelia.ActionRunnable;
import norrelia.OptionalBox;
import app.login.AdActivationTracker;
import app.net.ResultDispatcher;
import app.view.LayoutHolder;
import app.view.StateHolderA;
import ads.task.AdContainerHelper;
import ads.task.AdEventListener;
import ads.task.InterstitialAdListener;
import agreement.MultiCallback;

import com.obvavo.ads.AdType;
import com.obvavo.ads.R;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;

import java.util.NoSuchElementException;

/**
 * Serves either as a native template ad (type 0) or as a native template interstitial, and each
 * handler switches on type. Type 0 reads the listener as LayoutHolder; other types read it as
 * StateHolderA.
 */
public final class NativeAd extends BaseAd implements NativeAdApi, InterstitialAdApi {
    /**
     * Holds the FrameLayout that destroy() creates when the box is empty; show() and
     * resetContainer() detach it from its parent but leave it in the box for reuse.
     */
    public OptionalBox viewHolder;
    // 0: native template ad, otherwise native template interstitial
    public final int type;
    /** The activity the template is shown over (ResultDispatcher's name for it). */
    public final Activity host = activity;

    public NativeAd(Activity context, MapWrapper spaceAttr, Ad ad, AdEventConfig eventConfig, int type) {
        super(context, spaceAttr, ad, eventConfig);
        this.type = type;
    }

    @Override
    public LayoutHolder getLayoutHolder() {
        return (LayoutHolder) this.listener;
    }

    @Override
    public final boolean isValid() {
        // Type 0 is valid only while the holder is present and isShown(), which needs this view
        // and all its ancestors to be visible; other types check only the holder's own visibility
        // flag.
        switch (this.type) {
            case 0:
                {
                    OptionalBox optionalBox = this.viewHolder;
                    if (optionalBox.isPresent()) {
                        Object value = optionalBox.value;
                        if (value == null) {
                            throw new NoSuchElementException("No value present");
                        }
                        if (((FrameLayout) value).isShown()) {
                            return true;
                        }
                    }
                    return false;
                }
            default:
                {
                    OptionalBox optionalBox = this.viewHolder;
                    optionalBox.getClass();
                    // An empty holder gives an empty box, so the result falls back to false; a
                    // holder that is INVISIBLE or GONE also gives false.
                    OptionalBox visible = !optionalBox.isPresent()
                            ? OptionalBox.empty()
                            : OptionalBox.of(Boolean.valueOf(((FrameLayout) optionalBox.value).getVisibility() == View.VISIBLE));
                    Object fallback = Boolean.FALSE;
                    Object value = visible.value;
                    return (Boolean) (value != null ? value : fallback);
                }
        }
    }

    @Override
    public void show() {
        // Closes the session, then empties, hides and detaches the holder; because the holder is
        // detached, the next destroy() sees a null parent and adds it to an ad container again.
        Object obj = this.sessionBox.value;
        if (obj != null) {
            ((ActivitySession) obj).sendClose();
        }
        Object obj2 = this.viewHolder.value;
        if (obj2 != null) {
            FrameLayout frameLayout = (FrameLayout) obj2;
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
            ViewParent parent = frameLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frameLayout);
            }
        }
    }

    @Override
    public final void onClick() {
        Object state;
        switch (this.type) {
            case 0:
                // Both types call recordShow on a click, and the listener hears the click before
                // the holder is torn down.
                this.loader.recordShow();
                this.closed = false;
                state = ((LayoutHolder) this.listener).state.value;
                if (state != null) {
                    ((AdEventListener) state).onAdClicked(this.ad);
                }
                show();
                return;
            default:
                this.loader.recordShow();
                this.closed = false;
                state = ((StateHolderA) this.listener).state.value;
                if (state != null) {
                    ((InterstitialAdListener) state).onAdClicked(this.ad);
                }
                resetContainer();
                return;
        }
    }

    @Override
    public final void load() {
        switch (this.type) {
            case 0:
                Object obj;
                // Type 0 checks in this order: no session gives AD_NOT_READY, a holder already
                // shown gives AD_SHOWING, and a missing holder gives CONTAINER_NULL; each error
                // reaches the listener only when the listener state holds a value.
                boolean ready = isReady();
                Object listener = this.listener;
                if (!ready) {
                    obj = ((LayoutHolder) listener).state.value;
                    if (obj != null) {
                        ((AdEventListener) obj).onError(this.ad, AdError2.AD_NOT_READY);
                        return;
                    }
                    return;
                } else if (isValid()) {
                    obj = ((LayoutHolder) listener).state.value;
                    if (obj != null) {
                        ((AdEventListener) obj).onError(this.ad, AdError2.AD_SHOWING);
                        return;
                    }
                    return;
                } else {
                    OptionalBox optionalBox = this.viewHolder;
                    // An empty holder reports CONTAINER_NULL and falls through, and the two
                    // ifPresent calls below then do nothing.
                    if (optionalBox.value == null) {
                        obj = ((LayoutHolder) listener).state.value;
                        if (obj != null) {
                            ((AdEventListener) obj).onError(this.ad, AdError2.CONTAINER_NULL);
                        }
                    }
                    // The holder is first passed to MultiCallback(this, 5); ActionRunnable type 5
                    // then pairs it with the session, and it runs only if a session is present.
                    optionalBox.ifPresent(new MultiCallback(this, 5));
                    Object obj2 = optionalBox.value;
                    if (obj2 != null) {
                        FrameLayout frameLayout = (FrameLayout) obj2;
                        ActionRunnable actionRunnable = new ActionRunnable(5, this, frameLayout);
                        this.sessionBox.ifPresent(actionRunnable);
                        return;
                    }
                    return;
                }
            default:
                // Without a session the interstitial load returns silently, with no error
                // reported, unlike type 0.
                Object session = this.sessionBox.value;
                if (session != null) {
                    ActivitySession activitySession = (ActivitySession) session;
                    // The close layout is inflated anew on each call with a null parent, so it
                    // belongs to no view tree until ResultDispatcher receives it with the session
                    // and its template_container.
                    View inflate = (FrameLayout) this.activity.getLayoutInflater()
                            .inflate(R.layout.native_template_ad_container_close, null);
                    FrameLayout templateContainer = (FrameLayout) inflate.findViewById(R.id.template_container);
                    OptionalBox.of(inflate.findViewById(R.id.native_inters_close)).ifPresent(new MultiCallback(this, 6));
                    ResultDispatcher resultDispatcher = new ResultDispatcher(this, inflate, activitySession, templateContainer, 2);
                    // If destroy() has not created the holder yet, nothing is placed, but closed
                    // is still cleared.
                    this.viewHolder.ifPresent(resultDispatcher);
                    this.closed = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLoadFailed(ErrorInfo errorInfo) {
        // Both types report the failure and clear loaded so requestAd can retry; only the listener
        // interface differs, and unlike onError neither type tears down the holder.
        switch (this.type) {
            case 0:
                this.loader.reportLoad(errorInfo);
                this.loaded.set(false);
                this.closed = false;
                Object obj = ((LayoutHolder) this.listener).state.value;
                if (obj != null) {
                    ((AdEventListener) obj).onError(this.ad, VivoAdLoader.buildVivoAdError(errorInfo.code, errorInfo.message));
                    return;
                }
                return;
            default:
                this.loader.reportLoad(errorInfo);
                this.loaded.set(false);
                this.closed = false;
                Object obj2 = ((StateHolderA) this.listener).state.value;
                if (obj2 != null) {
                    ((InterstitialAdListener) obj2).onError(this.ad, VivoAdLoader.buildVivoAdError(errorInfo.code, errorInfo.message));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Show errors tear the holder down first, through show() for type 0 and resetContainer()
        // otherwise, and then report the converted error to the listener.
        switch (this.type) {
            case 0:
                this.loader.reportShow(errorInfo);
                this.loaded.set(false);
                this.closed = false;
                show();
                Object obj = ((LayoutHolder) this.listener).state.value;
                if (obj != null) {
                    ((AdEventListener) obj).onError(this.ad, VivoAdLoader.buildVivoAdError(errorInfo.code, errorInfo.message));
                    return;
                }
                return;
            default:
                this.loader.reportShow(errorInfo);
                this.loaded.set(false);
                this.closed = false;
                resetContainer();
                Object obj2 = ((StateHolderA) this.listener).state.value;
                if (obj2 != null) {
                    ((InterstitialAdListener) obj2).onError(this.ad, VivoAdLoader.buildVivoAdError(errorInfo.code, errorInfo.message));
                    return;
                }
                return;
        }
    }

    @Override
    public final void destroy() {
        OptionalBox optionalBox;
        OptionalBox of;
        Object obj;
        FrameLayout frameLayout;
        // Creates the holder on first use, mounts it if it has no parent, hides it and starts a
        // load; calling it again reuses the same FrameLayout.
        switch (this.type) {
            case 0:
                optionalBox = this.viewHolder;
                if (optionalBox.value == null) {
                    optionalBox.value = new FrameLayout(this.activity);
                }
                if (!optionalBox.isPresent()) {
                    of = OptionalBox.empty();
                } else {
                    FrameLayout frameLayout2 = (FrameLayout) optionalBox.value;
                    // Type 0 wraps the holder in an extra wrap-content (-2) FrameLayout inside ad
                    // container 2 and stretches that container to match parent; if getAdContainer
                    // returns null, the holder stays detached.
                    if (frameLayout2.getParent() == null) {
                        Activity activity = this.activity;
                        FrameLayout frameLayout3 = AdContainerHelper.getAdContainer(activity, 2);
                        if (frameLayout3 != null) {
                            ViewGroup frameLayout4 = new FrameLayout(activity);
                            frameLayout4.addView(frameLayout2, new FrameLayout.LayoutParams(-2, -2));
                            frameLayout3.addView(frameLayout4, new FrameLayout.LayoutParams(-1, -1));
                            frameLayout3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        }
                    }
                    of = OptionalBox.of(frameLayout2);
                }
                obj = of.value;
                // Hiding the holder makes isValid return false for both types, so a later type 0
                // load() is not rejected with AD_SHOWING.
                if (obj != null) {
                    ((FrameLayout) obj).setVisibility(View.GONE);
                }
                // The load starts after the holder is in place, and requestAd ignores the call if
                // a load is already pending.
                requestAd();
                return;
            default:
                optionalBox = this.viewHolder;
                Activity activity2 = this.activity;
                if (optionalBox.value == null) {
                    optionalBox.value = new FrameLayout(activity2);
                }
                if (!optionalBox.isPresent()) {
                    of = OptionalBox.empty();
                } else {
                    frameLayout = (FrameLayout) optionalBox.value;
                    if (frameLayout.getParent() == null) {
                        // Interstitials add the holder directly to ad container 3 at match-parent
                        // size, with no wrapper.
                        ViewGroup frameLayout5 = AdContainerHelper.getAdContainer(activity2, 3);
                        if (frameLayout5 != null) {
                            frameLayout5.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                        }
                    }
                    of = OptionalBox.of(frameLayout);
                }
                obj = of.value;
                if (obj != null) {
                    ((FrameLayout) obj).setVisibility(View.GONE);
                }
                requestAd();
                return;
        }
    }

    @Override
    public final void onShown(View view) {
        switch (this.type) {
            case 0:
                // Both types report the show with the price that BaseAd.onLoaded took from the
                // session.
                this.loader.reportShowWithoutResult(this.price);
                this.closed = false;
                Object obj = ((LayoutHolder) this.listener).state.value;
                if (obj != null) {
                    ((AdEventListener) obj).onDisplayed(this.ad);
                    return;
                }
                return;
            default:
                this.loader.reportShowWithoutResult(this.price);
                this.closed = false;
                Object obj2 = ((StateHolderA) this.listener).state.value;
                if (obj2 != null) {
                    ((InterstitialAdListener) obj2).onDisplayed(this.ad);
                }
                // Only interstitial shows are counted by AdActivationTracker, under
                // NATIVE_TEMPLATE_INTERS_AD.
                AdActivationTracker.lazyInstance.getValue()
                        .onAdShown(AdType.NATIVE_TEMPLATE_INTERS_AD);
                return;
        }
    }

    /**
     * Interstitial paths call this method; it does the same teardown as show() and leaves the
     * FrameLayout in viewHolder for reuse.
     */
    public void resetContainer() {
        Object obj = this.sessionBox.value;
        if (obj != null) {
            ((ActivitySession) obj).sendClose();
        }
        Object obj2 = this.viewHolder.value;
        if (obj2 != null) {
            FrameLayout frameLayout = (FrameLayout) obj2;
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
            ViewParent parent = frameLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frameLayout);
            }
        }
    }

    @Override
    public final void onLoaded(ActivitySession activitySession) {
        switch (this.type) {
            case 0:
                // BaseAd.onLoaded stores the session, captures the price and clears loaded; unlike
                // BannerAd, nothing is displayed here, and display is left to load().
                super.onLoaded(activitySession);
                Object obj = ((LayoutHolder) this.listener).state.value;
                if (obj != null) {
                    ((AdEventListener) obj).onAdLoaded(this.ad);
                    return;
                }
                return;
            default:
                super.onLoaded(activitySession);
                Object obj2 = ((StateHolderA) this.listener).state.value;
                if (obj2 != null) {
                    ((InterstitialAdListener) obj2).onAdLoaded(this.ad);
                    return;
                }
                return;
        }
    }

    @Override
    public StateHolderA getInterstitialState() {
        return (StateHolderA) this.listener;
    }

    @Override
    public final void onClosed() {
        // Type 0 sends the listener onAdClosed and interstitials send onDismissed, each after
        // teardown, so the listener sees the holder already detached.
        switch (this.type) {
            case 0:
                // getClass() throws NullPointerException if loader is null, before any state
                // changes.
                this.loader.getClass();
                this.closed = false;
                show();
                Object obj = ((LayoutHolder) this.listener).state.value;
                if (obj != null) {
                    ((AdEventListener) obj).onAdClosed(this.ad);
                    return;
                }
                return;
            default:
                this.loader.getClass();
                this.closed = false;
                resetContainer();
                Object obj2 = ((StateHolderA) this.listener).state.value;
                if (obj2 != null) {
                    ((InterstitialAdListener) obj2).onDismissed(this.ad);
                    return;
                }
                return;
        }
    }
}
