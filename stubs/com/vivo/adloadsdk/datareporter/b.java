// Stand-in for the ad plugin loader's data reporter interface.
package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

public interface b {
    void a(String event, HashMap map);
}
