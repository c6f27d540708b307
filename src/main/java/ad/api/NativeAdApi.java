/*
 * Native template ad contract over NativeAd that adds access to its LayoutHolder.
 */
package ad.api;

import ads2.NativeAd;
import app.view.LayoutHolder;

/**
 * 原生(模板)广告
 */
public interface NativeAdApi extends NativeAd {
    LayoutHolder getLayoutHolder();
}
