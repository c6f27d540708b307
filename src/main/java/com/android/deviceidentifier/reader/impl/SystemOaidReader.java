/*
 * Reads the advertising id on four system-level paths chosen by the constructor index: a hidden
 * KeyguardManager method, two content providers, and a provider with a reflective class fallback.
 * Each readOaid branch writes oaid and status, and on failure message and sometimes error. Status
 * is 0 on success, 2 when no cursor could be opened, and 3 when the query or reflection failed.
 * isSupported probes the same sources without reading the id.
 */
package com.android.deviceidentifier.reader.impl;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.nativead.AbstractIdReader;
import apk.util.ApkUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SystemOaidReader extends AbstractIdReader {

    /**
     * 0 to 2 select specific paths; any other value uses the default branch.
     */
    public final int vendor;

    public SystemOaidReader(int systemOaidVendor) {
        this.vendor = systemOaidVendor;
    }

    @Override
    public final String getName() {
        // Names line up with the readOaid and isSupported branches by index.
        switch (vendor) {
            case 0:
                return "coosea";
            case 1:
                return "flyme";
            case 2:
                return "miui";
            default:
                return "vivo";
        }
    }

    @Override
    public final void readOaid(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (vendor) {
            case 0:
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                // A missing hidden method throws NoSuchMethodException, which propagates through
                // the throws clause.
                Method declaredMethod = keyguardManager.getClass().getDeclaredMethod("obtainOaid");
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(keyguardManager);
                // Status becomes 0 even when the method returns null, leaving oaid null.
                this.oaid = invoke == null ? null : invoke.toString();
                this.status = 0;
                return;
            case 1:
                // The only query here that passes selection arguments, with a null selection.
                Cursor query = context.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, new String[]{"oaid"}, null);
                // A null or closed cursor means no provider connection: status 2 with no error
                // object.
                if (query == null || query.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                    return;
                }
                try {
                    // The moveToFirst result isn't checked; on an empty cursor getString throws,
                    // which the catch turns into status 3.
                    query.moveToFirst();
                    int columnIndex = query.getColumnIndex("value");
                    if (columnIndex != -1) {
                        this.oaid = query.getString(columnIndex);
                        this.status = 0;
                    } else {
                        this.status = 3;
                        this.message = "cursor查询失败";
                    }
                    return;
                } catch (Exception e) {
                    this.status = 3;
                    this.error = e;
                    this.message = "cursor查询异常: " + e.getMessage();
                    return;
                } finally {
                    // Runs after either the return or the catch has set status.
                    query.close();
                }
            case 2:
                Cursor query2 = context.getContentResolver().query(Uri.parse("content://com.miui.idprovider/oaid"), null, null, null, null);
                if (query2 == null || query2.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                } else {
                    try {
                        query2.moveToFirst();
                        int columnIndex2 = query2.getColumnIndex("uniform_id");
                        if (columnIndex2 != -1) {
                            this.oaid = query2.getString(columnIndex2);
                            this.status = 0;
                        } else {
                            this.status = 3;
                            this.message = "cursor查询失败";
                        }
                    } catch (Exception e2) {
                        this.status = 3;
                        this.error = e2;
                        this.message = "cursor查询异常: " + e2.getMessage();
                    } finally {
                        query2.close();
                    }
                }
                // Falls back to reflection on any provider failure, and also when the provider
                // gave status 0 with an empty id; the fallback's outcome then replaces status and
                // oaid.
                if (this.status == 0 && !TextUtils.isEmpty(this.oaid)) {
                    return;
                }
                try {
                    Class<?> loadClass = context.getClassLoader().loadClass("com.android.id.impl.IdProviderImpl");
                    // Loaded through the app's class loader; success sets status 0 even if getOAID
                    // returns null.
                    this.oaid = (String) loadClass.getMethod("getOAID", Context.class).invoke(loadClass.newInstance(), context);
                    this.status = 0;
                    return;
                } catch (Exception e3) {
                    // Any reflection failure, including a missing class or method, is status 3
                    // with the exception kept.
                    this.status = 3;
                    this.error = e3;
                    this.message = "反射读取异常: " + e3.getMessage();
                    return;
                }
            default:
                Cursor query3 = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
                if (query3 == null || query3.isClosed()) {
                    this.status = 2;
                    this.message = "cursor连接失败";
                    return;
                }
                try {
                    // With no rows, neither status nor oaid is touched, so both keep whatever they
                    // held before.
                    if (query3.moveToNext()) {
                        int columnIndex3 = query3.getColumnIndex("value");
                        if (columnIndex3 != -1) {
                            this.oaid = query3.getString(columnIndex3);
                            this.status = 0;
                        } else {
                            this.status = 3;
                            this.message = "cursor查询失败";
                        }
                    }
                    return;
                } catch (Exception e4) {
                    this.status = 3;
                    this.error = e4;
                    this.message = "cursor查询异常: " + e4.getMessage();
                    return;
                } finally {
                    query3.close();
                }
        }
    }

    @Override
    public final boolean isSupported(Context context) throws PackageManager.NameNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (vendor) {
            case 0:
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                // getDeclaredMethod throws rather than returning null, so a missing method
                // surfaces as NoSuchMethodException instead of false.
                Method declaredMethod = keyguardManager.getClass().getDeclaredMethod("isSupported");
                Method declaredMethod2 = keyguardManager.getClass().getDeclaredMethod("obtainOaid");
                if (declaredMethod == null || declaredMethod2 == null) {
                    return false;
                }
                return (Boolean) declaredMethod.invoke(keyguardManager);
            case 1:
                // A missing package throws NameNotFoundException.
                return context.getPackageManager().getPackageInfo("com.meizu.flyme.openidsdk", 0) != null;
            case 2:
                try {
                    // The reflective class is tried first; the provider query is only the
                    // fallback.
                    context.getClassLoader().loadClass("com.android.id.impl.IdProviderImpl").getMethod("getOAID", Context.class);
                    return true;
                } catch (Throwable ignored) {
                    try {
                        // A null cursor throws on close, which the catch turns into a fall-through
                        // to false.
                        context.getContentResolver().query(Uri.parse("content://com.miui.idprovider/oaid"), null, null, null, null).close();
                        return true;
                    } catch (Throwable unused) {
                    }
                }
                break;
            default:
                // The system property "1" is enough; otherwise any provider cursor that opens
                // counts as support.
                if ("1".equals(ApkUtils.getSystemProperty("persist.sys.identifierid.supported"))) {
                    return true;
                }
                Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
                if (cursor == null) {
                    return false;
                }
                try {
                    // Close errors are ignored, since a non-null cursor already proves support.
                    cursor.close();
                } catch (Throwable unused2) {
                }
                return true;
        }
        return false;
    }
}
