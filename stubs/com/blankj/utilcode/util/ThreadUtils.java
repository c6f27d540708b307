// Stand-in for the AndroidUtilCode library (com.blankj:utilcodex, an AAR): ThreadUtils' pool table
// (TYPE_PRIORITY_POOLS: pools by pool type, then by thread priority) and its pool factory. The
// library keeps these members to itself; they are public here for AppHelper.
package com.blankj.utilcode.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    public static final HashMap<Integer, Map<Integer, Executor>> TYPE_PRIORITY_POOLS = new HashMap<>();

    public static final class ThreadPoolExecutor4Util {
        /** Makes a cached thread pool, the one pool type (-2) that AppHelper asks for. */
        public static ExecutorService createPool() {
            // No type or priority argument here, unlike the library's factory, which uses both.
            return Executors.newCachedThreadPool();
        }
    }
}
