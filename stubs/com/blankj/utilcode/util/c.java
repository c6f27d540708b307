// Stand-in for the AndroidUtilCode library (an AAR): its table of message subscribers by key.
package com.blankj.utilcode.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c {
    public static final Map<String, Object> a = new ConcurrentHashMap<>();
}
