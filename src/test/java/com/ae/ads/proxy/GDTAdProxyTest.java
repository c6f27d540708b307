/*
 * The first test uses a recording dynamic proxy as the game's listener and flips appIdNormal on
 * the shared init watcher. The second feeds a generated native ad through a wrapped listener. It
 * then compares every getter of the copy it receives with the original.
 */
package com.ae.ads.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ae.ads.AdWatchers;
import com.qq.e.ads.nativ.CustomizeVideo;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.vivo.mobilead.util.ReportUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A game's GDT listener handed through the proxy hears its callbacks, and exposure and click are
 * reported while the GDT app id is not known to be normal; once it is, the listener is left as is.
 */
public class GDTAdProxyTest {
    @Test
    public void wrappedListenerHearsCallbacksAndExposureAndClickAreReported() {
        List<String> heard = new ArrayList<>();
        // A dynamic proxy plays the game's listener: it records each method name and returns null,
        // which is enough for these void callbacks.
        UnifiedInterstitialADListener game = (UnifiedInterstitialADListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UnifiedInterstitialADListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        AdWatchers.InitWatcher gdt = AdWatchers.getInstance().getInitWatcher(2);
        // reported is shared static state, so it is cleared before this test's reports are
        // counted.
        ReportUtil.reported.clear();

        UnifiedInterstitialADListener wrapped = GDTAdProxy.get(game, "p1");
        wrapped.onADReceive();
        wrapped.onADExposure();
        wrapped.onADClicked();
        assertEquals(Arrays.asList("onADReceive", "onADExposure", "onADClicked"), heard);
        // onADReceive is passed on but not reported; only exposure and click add an entry, in call
        // order.
        assertEquals(Arrays.asList("gdt_exposure p1 13", "gdt_click p1 13"), ReportUtil.reported);

        gdt.appIdNormal = true;
        // appIdNormal is shared with every other user of the watcher, so the finally block sets it
        // back to false even if the assertion fails.
        try {
            assertSame(game, GDTAdProxy.get(game, "p1"));
        } finally {
            gdt.appIdNormal = false;
        }
    }

    @Test
    public void loadedNativeAdKeepsEveryValueOfTheAd() throws Exception {
        CustomizeVideo video = new CustomizeVideo() {};
        NativeUnifiedADAppMiitInfo miit = new NativeUnifiedADAppMiitInfo();
        // Each getter answers with a value built from its own name, so every field differs and a
        // swapped or dropped one shows up; for example, an int getter named getAbc gives 6 and a
        // double one gives 6.5.
        NativeUnifiedADData ad = (NativeUnifiedADData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeUnifiedADData.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (type == String.class) return name;
                    if (type == int.class) return name.length();
                    if (type == long.class) return (long) name.length();
                    if (type == double.class) return name.length() + 0.5;
                    if (type == boolean.class) return true;
                    if (type == List.class) return Collections.singletonList(name);
                    if (type == java.util.Map.class) return Collections.singletonMap(name, name);
                    // The video and MIIT getters return these exact instances, and any other
                    // return type gets null.
                    if (type == CustomizeVideo.class) return video;
                    return type == NativeUnifiedADAppMiitInfo.class ? miit : null;
                });
        List<NativeUnifiedADData> loaded = new ArrayList<>();
        NativeADUnifiedListener game = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onNoAD(AdError error) {
            }
        };

        GDTAdProxy.get(game, "p1").onADLoaded(Collections.singletonList(ad));
        NativeUnifiedADData wrapped = loaded.get(0);
        // On an interface, getMethods lists its public methods, inherited ones included, but not
        // Object's; the getter's name is the failure message.
        for (Method getter : NativeUnifiedADData.class.getMethods()) {
            if (getter.getParameterCount() == 0 && getter.getReturnType() != void.class) {
                assertEquals(getter.getName(), getter.invoke(ad), getter.invoke(wrapped));
            }
        }
    }
}
