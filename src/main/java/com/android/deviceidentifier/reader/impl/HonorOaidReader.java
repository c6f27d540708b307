/*
 * Reads the device advertising id from system settings or a bound id service. isSupported looks
 * for the id and a limit-state flag, first in global and then in secure settings, and caches the
 * id when both exist; otherwise it requires an installed id package. readOaid returns a cached id
 * with status 0. With no cached id and no bound connection, it asks ReaderSupport.runAndWait to
 * run a Dispatcher and sets status 1 if that fails. requestOaid makes one binder call on the bound
 * connection with a callback binder, and waits for the callback to fill cachedOaid or record an
 * error.
 */
package com.android.deviceidentifier.reader.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.nativead.AbstractIdReader;
import app.nativead.IdServiceConnection;
import collections.readonly.ReaderSupport;
import reporting.Dispatcher;

public final class HonorOaidReader extends AbstractIdReader {

    /**
     * requestOaid reads its descriptor and binder, so a null connection ends in a
     * NullPointerException rethrown from requestOaid.
     */
    public IdServiceConnection connection;

    /**
     * Filled from settings by isSupported or by the requestOaid callback; when non-empty, readOaid
     * uses it without any service call.
     */
    public String cachedOaid;

    /**
     * Blocks the calling thread until the callback binder reports, at most 3 seconds, then
     * rethrows any recorded failure unchecked.
     */
    public static void requestOaid(final HonorOaidReader reader) {
        try {
            // A single-element array lets the anonymous Binder write results back into this
            // method; the latch hands them over to the waiting thread.
            final Throwable[] errors = {null};
            final CountDownLatch done = new CountDownLatch(1);
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                request.writeInterfaceToken(reader.connection.descriptor);
                request.writeStrongBinder(new Binder() {
                    @Override
                    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        // Other codes skip the recording and the latch; every code, handled or
                        // not, still goes through the default Binder handling.
                        if (code == 2) {
                            // enforceInterface throws on a token mismatch outside the inner try,
                            // so the latch is never counted down and the waiting thread times out
                            // after 3 seconds.
                            data.enforceInterface("com.hihonor.id.IAdvertisingIdCallback");
                            try {
                                int resultCode = data.readInt();
                                byte[] oaidBytes = data.createByteArray();
                                String message = data.readString();
                                // Only result code 1 with a non-empty byte array succeeds; code 3
                                // gets the "unknown error" text, and any other code, e.g. 2, gets
                                // the "can't connect" text.
                                if (resultCode != 1) {
                                    if (resultCode == 3) {
                                        errors[0] = new RuntimeException("honor oaid operation failed, the reason maybe " + ("query oaid fail : unknown error: " + message));
                                    } else {
                                        errors[0] = new RuntimeException("honor oaid operation failed, the reason maybe " + ("query oaid fail : can't connect to service: " + message));
                                    }
                                } else if (oaidBytes == null || oaidBytes.length == 0) {
                                    errors[0] = new RuntimeException("honor has no oaid");
                                } else {
                                    // Decoded with the platform default charset.
                                    reader.cachedOaid = new String(oaidBytes);
                                }
                            } catch (Throwable th) {
                                // Parcel read errors are stored like service failures, so the
                                // waiting thread rethrows them.
                                errors[0] = th;
                            }
                            // Counted down last, after the id or error has been stored.
                            done.countDown();
                        }
                        return super.onTransact(code, data, reply, flags);
                    }
                });
                reader.connection.binder.transact(2, request, response, 0);
                // Rethrows any exception the service wrote into the reply, before the wait starts.
                response.readException();
            } finally {
                request.recycle();
                response.recycle();
            }
            // Wait until the callback binder has reported a result; a service that never answers
            // is a failure.
            if (!done.await(3, TimeUnit.SECONDS)) {
                throw new RuntimeException("honor oaid operation failed, the reason maybe query oaid fail : no answer from service");
            }
            // countDown happens-before a successful await, so values written on the binder thread
            // are visible here.
            Throwable failure = errors[0];
            if (failure != null) {
                throw failure;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getName() {
        return "honor";
    }

    @Override
    public final void readOaid(Context context) {
        if (!TextUtils.isEmpty(this.cachedOaid)) {
            this.status = 0;
            this.oaid = this.cachedOaid;
            return;
        }
        IdServiceConnection idServiceConnection = this.connection;
        // The service is reached only through the Dispatcher when no bound connection exists; an
        // already bound connection leaves status unchanged here.
        if ((idServiceConnection == null || !idServiceConnection.isBound()) && !ReaderSupport.runAndWait(new Dispatcher(8, this, context))) {
            this.status = 1;
        }
    }

    @Override
    public final boolean isSupported(Context context) throws PackageManager.NameNotFoundException {
        String oaidValue = null;
        String limitState = null;
        try {
            // Exceptions are swallowed, so a missing or restricted value just falls through to the
            // next source.
            limitState = Settings.Global.getString(context.getContentResolver(), "oaid_limit_state");
            oaidValue = Settings.Global.getString(context.getContentResolver(), "oaid");
        } catch (Throwable unused) {
        }
        // Secure settings are tried when either global value is empty, and both values are
        // replaced together.
        if (TextUtils.isEmpty(limitState) || TextUtils.isEmpty(oaidValue)) {
            try {
                limitState = Settings.Secure.getString(context.getContentResolver(), "oaid_limit_state");
                oaidValue = Settings.Secure.getString(context.getContentResolver(), "oaid");
            } catch (Throwable unused2) {
            }
        }
        // Both must be non-empty; e.g. an id with no limit-state flag skips caching and goes to
        // the package check.
        if (!TextUtils.isEmpty(limitState) && !TextUtils.isEmpty(oaidValue)) {
            this.cachedOaid = oaidValue;
            return true;
        }
        // getPackageInfo throws NameNotFoundException for a missing package, so an unsupported
        // device ends in that exception rather than false.
        return context.getPackageManager().getPackageInfo("com.hihonor.id", 0) != null;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime, so the original throwable propagates
        // unchanged; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
