/*
 * Both values are final and set once in the constructor, so a subclass reports every ad under the
 * same pair.
 */
package com.ae.i.k.t.a.listener;

/**
 * Base of the Pangle listener wrappers: the app and position the loaded ads are reported under.
 */
public class AdListenerBase {
    protected final String appId;
    protected final int posId;

    public AdListenerBase(String appId, int posId) {
        this.appId = appId;
        this.posId = posId;
    }
}
