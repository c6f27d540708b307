// Stand-in for the device's identifier service (authority com.vivo.vms.IdProvider): answers a query
// for IdentifierId/OAID with one row whose "value" is the system property "idprovider.oaid", or no
// row when that property is unset. Register it (manifest or Robolectric) under that authority.
package com.vivo.vms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class IdProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        String oaid = System.getProperty("idprovider.oaid");
        if ("/IdentifierId/OAID".equals(uri.getPath()) && oaid != null) {
            cursor.addRow(new Object[]{oaid});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
