// Stand-in for the AndroidUtilCode helper library (com.blankj.utilcode.util): h_2.a() makes the
// library's cached thread pool.
package com.blankj.utilcode.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class h_2 {
    public static ExecutorService a() {
        return Executors.newCachedThreadPool();
    }
}
