/*
 * Reads the advertising id on one of seven vendor paths chosen by the constructor index. For
 * indices 0 to 5, isSupported checks for a vendor package and result holds a service connection.
 * readOaid, when that connection is missing or unbound, runs a Dispatcher with an index-specific
 * code through ReaderSupport.runAndWait, and sets status 1 if that fails. Any other index uses a
 * content-provider call in queryNubiaOaid, which stores the id string in result and sets status,
 * error on exception.
 */
package com.android.deviceidentifier.reader.impl;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.nativead.AbstractIdReader;
import app.nativead.IdServiceConnection;
import collections.readonly.ReaderSupport;
import reporting.Dispatcher;

public final class ManufacturerOaidReader extends AbstractIdReader {

    // Bound service connection for the service-based vendors, or the OAID string for nubia.
    public Object result;

    /**
     * 0 to 5 select service-based paths; any other value, including negatives, selects the
     * content-provider path.
     */
    public final int manufacturer;

    public ManufacturerOaidReader(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    @Override
    public final String getName() {
        // Names follow the same index mapping as readOaid and isSupported; e.g. 7 or -1 falls to
        // the default, like 6.
        switch (manufacturer) {
            case 0:
                return "asus";
            case 1:
                return "coolpad";
            case 2:
                return "freeme";
            case 3:
                return "msa";
            case 4:
                return "samsung";
            case 5:
                return "zui";
            default:
                return "nubia";
        }
    }

    @Override
    public final void readOaid(Context context) {
        switch (manufacturer) {
            case 0:
                // result is cast by index, so for indices 0 to 5 it must hold an
                // IdServiceConnection or null.
                IdServiceConnection idServiceConnection = (IdServiceConnection) result;
                // An already bound connection returns at once and leaves status as it was.
                if (idServiceConnection == null || !idServiceConnection.isBound()) {
                    // The Dispatcher code differs per index: 2, 4, 6, 12, 16 and 18 for indices 0
                    // to 5.
                    if (ReaderSupport.runAndWait(new Dispatcher(2, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            case 1:
                IdServiceConnection idServiceConnection2 = (IdServiceConnection) result;
                if (idServiceConnection2 == null || !idServiceConnection2.isBound()) {
                    if (ReaderSupport.runAndWait(new Dispatcher(4, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            case 2:
                IdServiceConnection idServiceConnection3 = (IdServiceConnection) result;
                if (idServiceConnection3 == null || !idServiceConnection3.isBound()) {
                    if (ReaderSupport.runAndWait(new Dispatcher(6, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            case 3:
                IdServiceConnection idServiceConnection4 = (IdServiceConnection) result;
                if (idServiceConnection4 == null || !idServiceConnection4.isBound()) {
                    if (ReaderSupport.runAndWait(new Dispatcher(12, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            case 4:
                IdServiceConnection idServiceConnection5 = (IdServiceConnection) result;
                if (idServiceConnection5 == null || !idServiceConnection5.isBound()) {
                    if (ReaderSupport.runAndWait(new Dispatcher(16, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            case 5:
                IdServiceConnection idServiceConnection6 = (IdServiceConnection) result;
                if (idServiceConnection6 == null || !idServiceConnection6.isBound()) {
                    if (ReaderSupport.runAndWait(new Dispatcher(18, this, context))) {
                        return;
                    }
                    this.status = 1;
                    return;
                }
                return;
            default:
                // Queries again unless an earlier call left status 0 with a non-empty id; e.g.
                // status 0 but an empty result still queries.
                if (this.status != 0 || TextUtils.isEmpty((String) this.result)) {
                    queryNubiaOaid(context);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean isSupported(Context context) throws PackageManager.NameNotFoundException {
        switch (manufacturer) {
            case 0:
                // getPackageInfo throws NameNotFoundException for a missing package, so these
                // cases throw instead of returning false.
                return context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0) != null;
            case 1:
                return context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null;
            case 2:
                return context.getPackageManager().getPackageInfo("com.android.creator", 0) != null;
            case 3:
                return context.getPackageManager().getPackageInfo("com.mdid.msa", 0) != null;
            case 4:
                return context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null;
            case 5:
                return context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0) != null;
            default:
                // A status of 0 from an earlier call skips the query; otherwise the query decides,
                // e.g. a bundle code of 1 sets status 3 and returns false.
                if (this.status != 0) {
                    queryNubiaOaid(context);
                }
                return this.status == 0;
        }
    }

    public void queryNubiaOaid(Context context) {
        try {
            // acquireContentProviderClient returns null when no provider matches; the resulting
            // NullPointerException is caught below as status 2.
            ContentProviderClient acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
            BaseBundle call;
            try {
                call = acquireContentProviderClient.call("getOAID", null, null);
            } finally {
                // Closed in finally so the client is released even when call throws.
                acquireContentProviderClient.close();
            }
            // A missing code reads as -1, so only an explicit 0 counts as success.
            if (call.getInt("code", -1) == 0) {
                this.result = call.getString("id");
                this.status = 0;
                return;
            }
            // Status 3: the provider answered with a non-zero code; status 2 below keeps the
            // exception in error.
            this.status = 3;
        } catch (Exception e) {
            this.status = 2;
            this.error = e;
        }
    }
}
