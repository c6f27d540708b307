// Stand-in for the ad plugin loader's update manager interface (query, install, download).
package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f_2;

import java.io.File;

public interface a {
    void a(int requestType, c callback);

    void a(f_2 info);

    File a(Context context, f_2 info, b callback);
}
