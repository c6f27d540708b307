// Stand-in for the ad plugin loader's update-check listener.
package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.f_2;

public interface c {
    void onFailure(String msg, int code);

    void a(f_2 info);
}
