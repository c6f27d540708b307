/*
 * Two-stage Consumer that puts a bound ad into a NativeFullscreenAd's host frame; kind selects the
 * stage. The one-argument constructor makes kind 0. That stage takes the host FrameLayout, empties
 * it, supplies a SelfRenderAdContainer (inflated once and kept in container2), detaches the
 * container from any old parent and passes it to a kind-1 binder that keeps the frame. Kind 1
 * takes that container and chooses its clickable views from a weighted pick over the config's
 * "adCSGroup". It starts the shared pulse on the call-to-action container, fills the title,
 * description and button texts from the session's payload, hands the views to the session, shows
 * the frame and attaches the session with the owner as its listener.
 */
package ads.view;

import norrelia.ActionRunnable;
import norrelia.Cleanable;
import norrelia.OptionalBox;
import norrelia.RandomHolder;
import norrelia.Task;

import agreement.DialogActionListener;
import agreement.MultiCallback;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.Enhance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ad.core.AdError2;
import ad.core.AdSize;
import ads.task.AdCallbackFunction;
import ads.task.CopyableCounter;
import ads.task.InterstitialAdListener;
import ad.session.NativeSession;
import ad.session.NativeViewListener;
import app.ads.adapter.SelfRenderAdApi;
import java.util.function.Function;
import app.view.StateHolderA;
import java.util.function.Consumer;

public final class NativeViewBinder implements Consumer {
    /**
     * 0 for the frame stage and 1 for the container stage; the constructor used fixes it.
     */
    public final int kind;
    public final NativeFullscreenAd owner;
    /** Mode 1: the host frame the container is shown in. */
    public FrameLayout frame;

    /**
     * Makes the frame-stage binder; frame stays null.
     */
    public NativeViewBinder(NativeFullscreenAd owner) {
        this.kind = 0;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind other than 0 runs the container stage.
        switch (this.kind) {
            case 0: {
                FrameLayout frameLayout = (FrameLayout) obj;
                NativeFullscreenAd nativeFullscreenAd = this.owner;
                // Emptying the frame first drops a previous ad's views before the next ad is
                // added.
                frameLayout.removeAllViews();
                // Inflation happens only on the first bind. Later binds reuse the same container,
                // which may still sit in an old parent.
                if (nativeFullscreenAd.container2 == null) {
                    nativeFullscreenAd.container2 = nativeFullscreenAd.inflateContainer(R.layout.native_inters_v11);
                }
                SelfRenderAdContainer inflated = nativeFullscreenAd.container2;
                if (inflated != null) {
                    // A failed inflation leaves container holding whatever it held before, which
                    // may be nothing.
                    nativeFullscreenAd.container.value = inflated;
                }
                OptionalBox optionalBox = nativeFullscreenAd.container;
                // An empty container reports CONTAINER_NULL to the interstitial listener, and the
                // ifPresent further down then does nothing.
                if (optionalBox.value == null) {
                    StateHolderA stateHolderC = (StateHolderA) nativeFullscreenAd.adRequest;
                    InterstitialAdListener interstitialAdListener = (InterstitialAdListener) stateHolderC.state.value;
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onError(nativeFullscreenAd.listener, AdError2.CONTAINER_NULL);
                    }
                }
                OptionalBox detached;
                if (!optionalBox.isPresent()) {
                    detached = OptionalBox.empty();
                } else {
                    SelfRenderAdContainer view = (SelfRenderAdContainer) optionalBox.value;
                    ViewParent parent = view.getParent();
                    // detach the reused container from its previous parent
                    if (parent instanceof ViewGroup) {
                        // Android does not allow adding a view that still has a parent, so the
                        // container must leave its old parent before the kind-1 binder adds it to
                        // the frame.
                        Enhance.tryCatchRun((Task) new ActionRunnable(0, (ViewGroup) parent, view), (Cleanable) new DialogActionListener(2));
                    }
                    detached = OptionalBox.of(view);
                }
                detached.ifPresent(new NativeViewBinder(nativeFullscreenAd, frameLayout));
                return;
            }
            default: {
                SelfRenderAdContainer rootView = (SelfRenderAdContainer) obj;
                BaseAdView baseAdView = this.owner;
                ArrayList arrayList = new ArrayList();
                // A missing or empty "adCSGroup" list leaves the click mode at 1.
                List preAdInfos = (List) baseAdView.config.opt("adCSGroup", null);
                int bannerOrReward;
                if (preAdInfos != null) {
                    if (preAdInfos.isEmpty()) {
                        preAdInfos = null;
                    }
                    if (preAdInfos != null) {
                        Collection conf = preAdInfos;
                        DialogActionListener weightCallback = new DialogActionListener(5);
                        Object picked;
                        if (!conf.isEmpty()) {
                            // weighted random pick: each entry owns a range of the total weight
                            AtomicInteger atomicInteger = new AtomicInteger();
                            HashMap hashMap = new HashMap();
                            Enhance.forEach(conf, new MultiCallback(new AdCallbackFunction(weightCallback, atomicInteger, hashMap), 13));
                            // The draw falls from 0 up to, but not including, the total held in
                            // atomicInteger after the callback walked the list.
                            int nextInt = RandomHolder.random.nextInt(atomicInteger.get());
                            Iterator iterator = hashMap.entrySet().iterator();
                            CopyableCounter range;
                            // The loop stops at the entry whose range from rangeStart (inclusive)
                            // to rangeEnd (exclusive) holds the draw. Example: with ranges [0,3)
                            // and [3,5) and a draw of 4, the first entry fails because 4 >= 3 and
                            // the second holds it. If no entry holds the draw, Enhance.random
                            // picks an entry from the list.
                            do {
                                if (!iterator.hasNext()) {
                                    picked = Enhance.random(conf);
                                    break;
                                }
                                Map.Entry entry = (Map.Entry) iterator.next();
                                picked = entry.getKey();
                                range = (CopyableCounter) entry.getValue();
                            } while (nextInt < range.rangeStart || nextInt >= range.rangeEnd);
                        } else {
                            picked = null;
                        }
                        // The picked entry's width sets the click mode; a null pick or a null
                        // width gives 1.
                        AdSize adSize = (AdSize) picked;
                        Integer width = adSize != null ? adSize.width : null;
                        bannerOrReward = width != null ? width : 1;
                    } else {
                        bannerOrReward = 1;
                    }
                } else {
                    bannerOrReward = 1;
                }
                // When the call-to-action container exists, it is always clickable and gets the
                // pulse. The AnimatorSet belongs to the owner, so each bind retargets and restarts
                // the same set.
                FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(R.id.native_call_to_action_container);
                if (frameLayout2 != null) {
                    arrayList.add(frameLayout2);
                    AnimatorSet animatorSet = baseAdView.pulseAnimator;
                    if (animatorSet != null) {
                        animatorSet.setTarget(frameLayout2);
                        animatorSet.start();
                    }
                }
                TextView native_cta = (TextView) rootView.findViewById(R.id.native_cta);
                // Mode 2 makes the button and the native_inters_content view clickable. Mode 3
                // makes only the button clickable. Any other value, 1 included, makes the button
                // and the whole root clickable.
                if (bannerOrReward != 2) {
                    if (bannerOrReward != 3) {
                        if (native_cta != null) {
                            arrayList.add(native_cta);
                        }
                        arrayList.add(rootView);
                    } else if (native_cta != null) {
                        arrayList.add(native_cta);
                    }
                } else {
                    if (native_cta != null) {
                        arrayList.add(native_cta);
                    }
                    OptionalBox contentBox = OptionalBox.of(rootView.findViewById(R.id.native_inters_content));
                    OptionalBox contentView;
                    if (!contentBox.isPresent()) {
                        contentView = OptionalBox.empty();
                    } else {
                        Object content = contentBox.value;
                        contentView = OptionalBox.of(content instanceof View ? (View) content : null);
                    }
                    if (contentView.value != null) {
                        arrayList.add((View) contentView.value);
                    }
                }
                // When nothing is clickable, for example in mode 3 with neither a button nor a
                // call-to-action container, the whole root becomes clickable.
                if (arrayList.size() == 0) {
                    arrayList.add(rootView);
                }
                OptionalBox titleBox = OptionalBox.of(rootView.findViewById(R.id.native_inters_title));
                OptionalBox titleView;
                if (!titleBox.isPresent()) {
                    titleView = OptionalBox.empty();
                } else {
                    Object title = titleBox.value;
                    titleView = OptionalBox.of(title instanceof TextView ? (TextView) title : null);
                }
                // The ad data: the session bound by the adapter's load, asked for its texts by code.
                NativeSession session = (NativeSession) ((SelfRenderAdApi) baseAdView.api.api).boundView.value;
                // Each text is fetched by passing a one-element array that holds a code, and the
                // result is cast to String.
                Function data = (Function) session.listener.payload;
                if (titleView.value != null) {
                    TextView textView = (TextView) titleView.value;
                    textView.setText((String) data.apply(new Object[]{1194951703}));
                }
                OptionalBox descBox = OptionalBox.of(rootView.findViewById(R.id.native_inters_desc));
                OptionalBox descView;
                if (!descBox.isPresent()) {
                    descView = OptionalBox.empty();
                } else {
                    Object desc = descBox.value;
                    descView = OptionalBox.of(desc instanceof TextView ? (TextView) desc : null);
                }
                if (descView.value != null) {
                    TextView textView = (TextView) descView.value;
                    textView.setText((String) data.apply(new Object[]{176613618}));
                }
                Object ctaView = OptionalBox.of(native_cta).value;
                if (ctaView != null) {
                    TextView textView = (TextView) ctaView;
                    textView.setText((String) data.apply(new Object[]{-1904669763}));
                }
                OptionalBox closeBox = OptionalBox.of(rootView.findViewById(R.id.native_inters_close));
                OptionalBox closeView;
                if (!closeBox.isPresent()) {
                    closeView = OptionalBox.empty();
                } else {
                    Object close = closeBox.value;
                    closeView = OptionalBox.of(close instanceof View ? (View) close : null);
                }
                if (closeView.value != null) {
                    View view = (View) closeView.value;
                }
                // Without a native_inters_close view, a new unattached View is passed, so the
                // session's close slot never receives null.
                Object fallbackView = new View(baseAdView.activity);
                Object closeValue = closeView.value;
                View view2 = (View) (closeValue != null ? closeValue : fallbackView);
                MediaView mediaView = (MediaView) rootView.findViewById(R.id.native_inters_content);
                MediaView mediaView2 = (MediaView) rootView.findViewById(R.id.native_inters_hint);
                View media = session.getMediaView();
                // The session's media view goes into native_inters_content only when both exist.
                if (mediaView != null && media != null) {
                    mediaView.addView(media);
                }
                // The views go to the session as AdUtils.renderNativeAd hands them over: the
                // rendered root, the clickable views and the close view. Binding then shows it.
                session.listener.invoke(167168907, rootView);
                session.listener.invoke(-2030463623, arrayList);
                session.listener.invoke(1944544939, view2);
                // Only the two-argument constructor sets frame, so this stage needs a binder made
                // by kind 0.
                frame.addView(rootView);
                frame.setVisibility(View.VISIBLE);
                // The frame is filled and made visible before the session is attached with the
                // owner as its NativeViewListener, which sends the session's show, click, close
                // and error events back to the owner.
                session.attachContainer(frame);
                session.attach(baseAdView.activity, (NativeViewListener) baseAdView);
                return;
            }
        }
    }

    /**
     * Makes the container-stage binder for the given host frame.
     */
    public NativeViewBinder(NativeFullscreenAd nativeFullscreenAd, FrameLayout frameLayout) {
        this.kind = 1;
        this.owner = nativeFullscreenAd;
        this.frame = frameLayout;
    }
}
