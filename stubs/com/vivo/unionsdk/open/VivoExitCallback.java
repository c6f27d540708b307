// Stand-in for the vendor union SDK (sign-in service): exit confirmation callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
