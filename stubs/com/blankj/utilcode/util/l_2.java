// Stand-in for the AndroidUtilCode helper library (com.blankj.utilcode.util): l_2.b holds the
// library's thread pools, by pool type and then by priority.
package com.blankj.utilcode.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class l_2 {
    public static final HashMap<Integer, Map<Integer, Executor>> b = new HashMap<>();
}
