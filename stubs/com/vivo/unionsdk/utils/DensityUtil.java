// Stand-in for the vendor union SDK's dp-to-px helper.
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
