/*
 * Runs on the shared background looper and performs the ContentResolver call chosen by the
 * message's arg1. It stores the outcome in the request and posts a reply with the same token and
 * code to the request's handler. Failed calls become null or -10000 results instead of thrown
 * exceptions.
 */
package com.sytadex.go.weatherex.camera.support;

import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

public class WorkerHandler extends Handler
{
    /**
     * The owner; its resolverRef is read again for every message.
     */
    final AsyncQueryHandler queryHandler;
    
    public WorkerHandler(AsyncQueryHandler handler, Looper looper) 
    {
        super(looper);
        this.queryHandler = handler;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        ContentResolver resolver = queryHandler.resolverRef.get();
       // A collected resolver drops the message with no reply, so the owner's callback for that
       // token never runs.
       if (resolver == null) return;

       AsyncRequest request = (AsyncRequest) msg.obj;
       int token = msg.what;
       int event = msg.arg1;

       switch (event) {
       case 1:
           Cursor cursor;
           try {
               cursor = resolver.query(request.uri, request.projection,
                       request.selection, request.selectionArgs,
                       request.sortOrder);
               // getCount() fills the cursor window here, on the worker thread
               if (cursor != null) {
                   cursor.getCount();
               }
           } catch (Exception e) {
               // A failed query reaches onQueryComplete as a null cursor, the same as a provider
               // returning null.
               cursor = null;
           }

           request.result = cursor;
           break;

       case 2:
           try {
               request.result = resolver.insert(request.uri, request.values);
           }
           catch (Exception ex) {
               request.result = null;
           }
           break;

       case 3:
       try {
           request.result = resolver.update(request.uri, request.values,
                   request.selection, request.selectionArgs);
       }catch (Exception ex) {
           // -10000 is the value the update and delete callbacks receive when the call threw.
           request.result = -10000;
       }
           break;

       case 4:
       try{
           request.result = resolver.delete(request.uri, request.selection,
                   request.selectionArgs);
       }catch (Exception ex) {
           request.result = -10000;
       }
           break;

       case 5:
           try {
               request.result = resolver.applyBatch(
                       request.authority, request.operations);
           }
           catch(RemoteException e) {
               e.printStackTrace();
           }
           catch(OperationApplicationException e) {
               e.printStackTrace();
           }
           break;
       }

       // passing the original message containing AsyncRequest to the
       // "callBack" Handler
       Message reply = request.handler.obtainMessage(token);
       reply.obj = request;
       // keep what has been stored in arg1
       reply.arg1 = msg.arg1;
       // The reply is queued on the owner's looper, so the callbacks run on that thread rather
       // than this worker thread.
       reply.sendToTarget();
    }
}
