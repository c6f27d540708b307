/*
 * Reads the device's advertising identifier through a vendor service, for one of two vendors
 * chosen by kind. Unless a bound connection already exists, readOaid starts the service request
 * through a Dispatcher and waits for it. If that wait fails, it marks status 1. Once bound, read
 * asks the connection for the string with code 1. isSupported checks that the vendor's package is
 * installed.
 */
package com.android.deviceidentifier.reader.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import app.nativead.AbstractIdReader;
import app.nativead.IdServiceConnection;
import collections.readonly.ReaderSupport;
import reporting.Dispatcher;

/**
 * Service-bound reader for huawei (kind 0) and oppo (kind 1) devices. Its requests are Dispatcher
 * kinds 10 and 14; their connections answer as kinds 9 and 13.
 */
public final class SerialIdReader extends AbstractIdReader {

    public IdServiceConnection connection;

    public final int kind;

    public SerialIdReader(int kind) {
        this.kind = kind;
    }

    @Override
    public String getName() {
        // Any kind other than 0 is treated as oppo.
        return kind == 0 ? "huawei" : "oppo";
    }

    @Override
    public void readOaid(Context context) {
        if ((connection == null || !connection.isBound())
                && !ReaderSupport.runAndWait(new Dispatcher(kind == 0 ? 10 : 14, this, context))) {
            this.status = 1;
        }
    }

    @Override
    public boolean isSupported(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(kind == 0 ? "com.huawei.hwid" : "com.heytap.openid", 0) != null;
    }

    /**
     * Asks the bound service for the identifier (code 1).
     */
    public static String read(SerialIdReader reader, Context context) throws RemoteException {
        // Uses connection directly, so it must already be set and bound when this is called.
        return reader.connection.transactString(1);
    }
}
