// Stand-in for outside code: the GDT (Tencent) ad SDK. Only what the com.ae report shims use.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
}
