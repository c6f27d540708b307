// Stand-in for the vendor union SDK's crash reporter: logs what it is given.
package com.vivo.unionsdk.dynamic.stability;

import android.util.Log;

public final class ExceptionReporter {
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t, boolean caught) {
        Log.e("ExceptionReporter", "caught=" + caught, t);
    }
}
