package com.ae.ads.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ae.ads.AdWatchers;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.vivo.mobilead.util.ReportUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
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
        UnifiedInterstitialADListener game = (UnifiedInterstitialADListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UnifiedInterstitialADListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        AdWatchers.InitWatcher gdt = AdWatchers.getInstance().getInitWatcher(2);
        ReportUtil.reported.clear();

        UnifiedInterstitialADListener wrapped = GDTAdProxy.get(game, "p1");
        wrapped.onADReceive();
        wrapped.onADExposure();
        wrapped.onADClicked();
        assertEquals(Arrays.asList("onADReceive", "onADExposure", "onADClicked"), heard);
        assertEquals(Arrays.asList("gdt_exposure p1 13", "gdt_click p1 13"), ReportUtil.reported);

        gdt.appIdNormal = true;
        try {
            assertSame(game, GDTAdProxy.get(game, "p1"));
        } finally {
            gdt.appIdNormal = false;
        }
    }
}
