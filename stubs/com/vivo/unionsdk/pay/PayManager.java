// Stand-in for the vendor union SDK's payment: nothing is ever paid; results are only logged.
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.util.Log;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public boolean isPaying() {
        return false;
    }

    public void closePay(Activity activity) {
    }

    public void onAccountLogin(String data) {
    }

    public void onPayResult(int resultCode, String orderNo, String cpInfo) {
        Log.i("PayManager", "pay result " + resultCode + " " + orderNo + " (nothing is paid)");
    }

    public void restartPay(Activity activity) {
    }
}
