// Stand-in for the vendor union SDK's data-load listener.
package com.vivo.unionsdk.r;

public interface b {
    void onDataLoadFailed(a error);

    void onDataLoadSucceeded(h_2 entity);
}
