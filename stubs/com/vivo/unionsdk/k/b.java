// Stand-in for the vendor union SDK's channel-read listener.
package com.vivo.unionsdk.k;

public interface b {
    void onReadResult(String channel);
}
