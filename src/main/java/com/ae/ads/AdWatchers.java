/*
 * Process-wide registry holding one InitWatcher per ad network number, created on first request
 * and kept for the life of the process.
 */
package com.ae.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Per ad network (by its number, 2 for GDT), what the network's init learned about the app id
 * it was started with. Until a network says its app id is normal, its ads are reported.
 */
public final class AdWatchers {
    private static final AdWatchers INSTANCE = new AdWatchers();
    private final Map<Integer, InitWatcher> watchers = new HashMap<>();

    public static AdWatchers getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for the same network get the same watcher. A network not
     * seen before gets a new watcher whose flag is false.
     */
    public synchronized InitWatcher getInitWatcher(int network) {
        InitWatcher watcher = watchers.get(network);
        if (watcher == null) {
            watcher = new InitWatcher();
            watchers.put(network, watcher);
        }
        return watcher;
    }

    public static final class InitWatcher {
        /**
         * Volatile, so a value set on one thread is seen by readers on other threads.
         */
        public volatile boolean appIdNormal;

        public boolean isAppIdNormal() {
            return appIdNormal;
        }
    }
}
