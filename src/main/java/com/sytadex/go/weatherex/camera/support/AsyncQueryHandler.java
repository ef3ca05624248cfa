/*
 * Runs ContentResolver work off the calling thread. startQuery packs its arguments into an
 * AsyncRequest and posts it to a worker handler on a background looper. The worker fills in the
 * result and replies to this handler, which calls the on...Complete callback matching the
 * operation code. Each callback does nothing unless a subclass overrides it. The token and cookie
 * pass through unchanged so callers can tell replies apart.
 */
package com.sytadex.go.weatherex.camera.support;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class AsyncQueryHandler extends Handler 
{
    /**
     * One looper serves every instance in the process. The first constructor creates it under the
     * class lock, so all instances share one thread and their requests run one at a time in send
     * order.
     */
    private static Looper sharedLooper = null;
    
    private Handler mWorkerHandler;
    /**
     * The resolver is held weakly; once it is collected, the worker drops requests and no callback
     * fires.
     */
    final WeakReference<ContentResolver> resolverRef;
    
    public AsyncQueryHandler(ContentResolver cr) 
    {
        resolverRef = new WeakReference<ContentResolver>(cr);

        synchronized (AsyncQueryHandler.class) 
        {
            if (sharedLooper == null) 
            {
                final HandlerThread thread = new HandlerThread("WeatherAsyncQueryWorker");
                thread.start();
                sharedLooper = thread.getLooper();
            }
        }

        // override createWorkerHandler() to supply a custom kind of worker handler
        mWorkerHandler = createWorkerHandler(sharedLooper);
    }
    
    /**
     * This runs from the superclass constructor before a subclass constructor body has run, so
     * overrides must not rely on subclass fields.
     */
    protected Handler createWorkerHandler(Looper looper) 
    {
        return new WorkerHandler(this, looper);
    }
    
    public void startQuery(int token, Object cookie, Uri uri,
            String[] projection, String selection, String[] selectionArgs,
            String orderBy) 
    {
        // The token travels as the message's what
        Message msg = mWorkerHandler.obtainMessage(token);
        // Code 1 marks a query; this class and WorkerHandler use 1 to 5 for query, insert, update,
        // delete and batch.
        msg.arg1 = 1;

        AsyncRequest request = new AsyncRequest();
        // The request carries this handler so the worker knows where to send the reply.
        request.handler = this;
        request.uri = uri;
        request.projection = projection;
        request.selection = selection;
        request.selectionArgs = selectionArgs;
        request.sortOrder = orderBy;
        request.cookie = cookie;
        msg.obj = request;

        mWorkerHandler.sendMessage(msg);
    }
    
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) 
    {
        // default implement : do nothing
    }
    
    protected void onInsertComplete(int token, Object cookie, Uri uri) 
    {
     // default implement : do nothing
    }

    protected void onUpdateComplete(int token, Object cookie, int result) 
    {
     // default implement : do nothing
    }

    protected void onDeleteComplete(int token, Object cookie, int result) 
    {
     // default implement : do nothing
    }

    protected void onBatchComplete(int token, Object cookie,
            ContentProviderResult[] results) 
    {
     // default implement : do nothing
    }
  
    /**
     * This runs on the looper of the thread that constructed this handler, since the implicit
     * Handler() constructor binds to it.
     */
    @Override
    public void handleMessage(Message msg)
    {
        // results come back here from the worker thread; arg1 tells the kind of operation
        AsyncRequest request = (AsyncRequest) msg.obj;
        int token = msg.what;
        // An arg1 outside 1 to 5 is ignored.
        switch (msg.arg1)
        {
            case 1:
                onQueryComplete(token, request.cookie,
                        (Cursor) request.result);
                break;
            case 2:
                onInsertComplete(token, request.cookie,
                        (Uri) request.result);
                break;
            case 3:
                // Update and delete results arrive as Integer, and are -10000 when the worker
                // caught an exception.
                onUpdateComplete(token, request.cookie,
                        (Integer) request.result);
                break;
            case 4:
                onDeleteComplete(token, request.cookie,
                        (Integer) request.result);
                break;
            case 5:
                // The batch result is null when applyBatch threw and the request was fresh.
                onBatchComplete(token, request.cookie,
                        (ContentProviderResult[]) request.result);
                break;
        }
    }
}
