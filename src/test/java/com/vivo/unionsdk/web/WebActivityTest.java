/*
 * Runs WebActivity's onCreate on a plain host activity with a webUrl parameter, then finds the
 * WebView it added under the content view. The page must load the given URL with from=native
 * appended as a query parameter.
 */
package com.vivo.unionsdk.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageOpensOnTheUrlItIsGiven() {
        // Only create() runs on the host; the web page is set up by WebActivity.onCreate alone.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        Map<String, String> params = new HashMap<>();
        params.put("webUrl", "https://user.vivo.com.cn/help");
        new WebActivity(host, params).onCreate();
        WebView web = find(host.findViewById(android.R.id.content));
        assertEquals("https://user.vivo.com.cn/help?from=native", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView under v, or null.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
