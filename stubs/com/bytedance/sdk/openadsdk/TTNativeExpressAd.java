// Stand-in for outside code: the Pangle (ByteDance) ad SDK. Only what the com.ae report shims use.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
