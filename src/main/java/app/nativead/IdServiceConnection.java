/*
 * Binds to a remote service that supplies an identifier, retrying for about a second. When
 * connected, it runs one read chosen by the callback's kind and puts the string, status or error
 * on the reader. It then unbinds and sets the flag on the PluginReporter in the callback's store.
 * If the service disconnects or dies, the connection is unbound and the callback result is
 * cleared. transactString works only between onServiceConnected and unbind, because it needs the
 * binder and the descriptor set by bind.
 */
package app.nativead;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.android.deviceidentifier.reader.impl.HonorOaidReader;
import com.android.deviceidentifier.reader.impl.ManufacturerOaidReader;
import com.android.deviceidentifier.reader.impl.SerialIdReader;
import reporting.Dispatcher;
import apk.util.ApkZipSupport;
import apk.util.PluginReporter;

/**
 * Common service connection
 *
 */
public final class IdServiceConnection implements ServiceConnection {

    /**
     * Its delegate is a Dispatcher whose delegate is the reader, and its store is the PluginReporter
     * flagged after each read.
     */
    public final Dispatcher callback;
    /**
     * Set on connect and cleared by unbind, and transactString uses it with no null check.
     */
    public IBinder binder;
    /**
     * Written as the interface token at the start of each request parcel.
     */
    public String descriptor;
    /**
     * Holds the application context while a binding may exist. Its null value tells unbind that
     * there is nothing left to release.
     */
    public Context context;

    public IdServiceConnection(Dispatcher callback) {
        this.callback = callback;
    }

    public final void bind(Context context, Intent intent, String descriptor) {
        Dispatcher callback = this.callback;
        // The application context is used so the binding does not depend on the lifetime of the
        // caller's activity.
        this.context = context instanceof Application ? context : context.getApplicationContext();
        try {
            this.descriptor = descriptor;
            // 以一定间隔尝试绑定服务直至绑定成功或者超时
            for (long bindStartTime = System.nanoTime(); !this.context.bindService(intent, this, Context.BIND_AUTO_CREATE); ) {
                // 1e9 nanoseconds is one second from the first attempt.
                if (System.nanoTime() - bindStartTime >= 1e9) {
                    //绑定服务超时
                    // A failed bindService still registers the connection, so it is released.
                    unbind();
                    callback.onConnectFailure(null);
                    return;
                }
                long intervalStartTime = System.nanoTime();
                // An interrupt is swallowed, and the time since the interval began is subtracted
                // before sleeping again. An interrupt at 40 ms leaves a 60 ms sleep, and the loop
                // ends after one uninterrupted sleep or once mills is no longer positive.
                for (long mills = 100; mills > 0; mills -= (System.nanoTime() - intervalStartTime) / 1000000) {
                    try {
                        Thread.sleep(mills);
                        break;
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        } catch (Exception exception) {
            callback.onConnectFailure(exception);
        }
    }

    /**
     * Returns false after unbind, before connect, or once the remote process has died.
     */
    public final boolean isBound() {
        IBinder binder = this.binder;
        return binder != null && binder.isBinderAlive();
    }

    /**
     * Sends a synchronous call (flag 0) with the given code. readException rethrows any exception
     * the remote wrote, and the reply string is then read. Both parcels are recycled on every
     * path.
     */
    public final String transactString(int requestCode) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();
        try {
            request.writeInterfaceToken(this.descriptor);
            this.binder.transact(requestCode, request, response, 0);
            response.readException();
            //返回读取到的字符串
            return response.readString();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * The binder and context are cleared first, so repeated calls unbind at most once. A dead
     * remote or a binding that never connected is unbound too, and unbind errors are only logged.
     */
    public final void unbind() {
        // The context is read once, so nulling the field below makes a later call skip the unbind.
        Context context = this.context;
        if (context != null) {
            this.binder = null;
            this.context = null;
            try {
                context.unbindService(this);
            } catch (Throwable e) {
                if (ApkZipSupport.enabled) {
                    Log.e("DiveceIdentifier", "IdentifierReader ServiceConnection unbind exception", e);
                }
            }
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        if (ApkZipSupport.enabled) {
            Log.i("DiveceIdentifier", "IdentifierReader ServiceConnection onBindingDied: " + name);
        }
        // The reader drops this connection below, so the binding is released here.
        unbind();
        // The callback's result is cleared only after the binding has been released.
        callback.clearResult();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (ApkZipSupport.enabled) {
            Log.i("DiveceIdentifier", "IdentifierReader ServiceConnection onServiceConnected: " + name);
        }
        // Stored first, because every read below goes through transactString or the reader's own
        // use of this connection.
        this.binder = service;
        Dispatcher callback = this.callback;
        Dispatcher request = (Dispatcher) callback.delegate;
        // 按回调类型选择读取方式，读取后释放连接并通知任务结束
        switch (callback.kind) {
            case 1:
            case 11: {
                ManufacturerOaidReader reader = (ManufacturerOaidReader) request.delegate;
                reader.result = this;
                try {
                    reader.oaid = transactString(3);
                    reader.status = 0;
                } catch (Throwable e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
            case 3:
            case 5: {
                ManufacturerOaidReader reader = (ManufacturerOaidReader) request.delegate;
                reader.result = this;
                try {
                    reader.oaid = transactString(0);
                    reader.status = 0;
                } catch (Throwable e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
            case 7: {
                HonorOaidReader reader = (HonorOaidReader) request.delegate;
                reader.connection = this;
                try {
                    HonorOaidReader.requestOaid(reader);
                    reader.status = 0;
                } catch (Throwable e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
            case 9: {
                SerialIdReader reader = (SerialIdReader) request.delegate;
                reader.connection = this;
                try {
                    reader.oaid = transactString(1);
                    reader.status = 0;
                } catch (Throwable e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
            case 13: {
                SerialIdReader reader = (SerialIdReader) request.delegate;
                reader.connection = this;
                try {
                    // The read is handed to SerialIdReader, with the context held in the request's
                    // store.
                    reader.oaid = SerialIdReader.read(reader, (Context) request.store);
                    reader.status = 0;
                } catch (Exception e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
            case 15:
            default: {
                ManufacturerOaidReader reader = (ManufacturerOaidReader) request.delegate;
                reader.result = this;
                try {
                    reader.oaid = transactString(1);
                    reader.status = 0;
                } catch (Throwable e) {
                    reader.status = 3;
                    reader.error = e;
                }
                break;
            }
        }
        // The connection serves a single read, so it is released before the store is flagged.
        unbind();
        ((PluginReporter) callback.store).setFlag();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        if (ApkZipSupport.enabled) {
            Log.i("DiveceIdentifier", "IdentifierReader ServiceConnection onServiceDisconnected: " + name);
        }
        // Clearing the binder through unbind makes isBound false before the result is reset.
        unbind();
        callback.clearResult();
    }
}
