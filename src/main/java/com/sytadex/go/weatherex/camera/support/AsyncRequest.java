/*
 * Mutable carrier for one operation. The caller fills the inputs, the worker stores the outcome in
 * result, and the reply hands it back to handler.
 */
package com.sytadex.go.weatherex.camera.support;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;

public final class AsyncRequest {
    public Handler handler;
    public Object cookie;

    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;

    public ContentValues values;

    public ArrayList<ContentProviderOperation> operations;
    public String authority;

    /**
     * This is a Cursor, Uri, Integer or ContentProviderResult[], depending on the operation code.
     */
    public Object result;

    protected AsyncRequest() 
    {
    }
}
