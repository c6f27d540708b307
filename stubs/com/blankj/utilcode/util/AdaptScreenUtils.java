// Stand-in for the AndroidUtilCode library (com.blankj:utilcodex, an AAR): AdaptScreenUtils'
// start-up preload task, which the library runs on its pool once the Application is set; this
// build has nothing to preload.
package com.blankj.utilcode.util;

public final class AdaptScreenUtils {
    public static Runnable getPreLoadRunnable() {
        return () -> {
        };
    }
}
