// Stand-in for outside code: the GDT (Tencent) ad SDK's express ad view, handed to the express
// listener's callbacks. Only what the com.ae report shims use.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
