/*
 * Receiving side of a Binder callback interface that delivers transfer notifications (state codes,
 * progress, results and events) into a local ITransferListener implementation. Subclasses supply
 * the four callback methods; the constructor registers the instance under DESCRIPTOR so that
 * asInterface can hand back the object itself within the same process and wrap any other IBinder
 * in SplitCallbackListenerProxy. onTransact maps each transaction code to one callback, reading
 * arguments in the order the sender wrote them. Bundle arguments travel as a 1 or 0 presence
 * marker followed by the bundle, and after the callee runs they are written back to the reply in
 * the same form.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class SplitCallbackListenerStub extends Binder implements ITransferListener {
 /**
  * Interface token: callers must write it first so that enforceInterface accepts the call, and
  * queryLocalInterface matches on it.
  */
 private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.ISplitCallbackListener";   
 /**
  * The four codes are consecutive offsets from FIRST_CALL_TRANSACTION; the sender must use the
  * same numbering or calls reach the wrong callback.
  */
 static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION + 0;
 static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
 static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 2;
 static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
 /**
  * Cast an IBinder object into an ITransferListener interface, generating
  * a proxy if needed.
  */
 public static ITransferListener asInterface(IBinder obj) {
  if (obj == null) {
   return null;
  }
  // A non-null local interface means the binder lives in this process, so calls go straight to the
  // object without marshalling.
  IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
  if (iin != null && iin instanceof ITransferListener) {
   return (ITransferListener) iin;
  }
  return new SplitCallbackListenerProxy(obj);
 }

 public SplitCallbackListenerStub() {
  // Registering here is what lets queryLocalInterface find this object by DESCRIPTOR.
  this.attachInterface(this, DESCRIPTOR);
 }

 @Override
 public IBinder asBinder() {
  return this;
 }

 @Override
 public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
  switch (code) {
   // Standard descriptor query; it is answered without enforceInterface because the caller is
   // asking which interface this is.
   case INTERFACE_TRANSACTION : {
    reply.writeString(DESCRIPTOR);
    return true;
   }
   
   case TRANSACTION_onStateChanged : {
    // Throws SecurityException if the parcel does not start with DESCRIPTOR.
    data.enforceInterface(DESCRIPTOR);
    int _arg0 = data.readInt();
    this.onStateChanged(_arg0);
    reply.writeNoException();
    return true;
   }
   
   case TRANSACTION_onProgress : {
    data.enforceInterface(DESCRIPTOR);
    // In-out parameter: the sender's Bundle is read from data after a 1 marker, and written back
    // the same way once the callee has run.
    Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
    // The two longs must be read after the Bundle, in the order the sender wrote them.
    long _arg1 = data.readLong();
    long _arg2 = data.readLong();
    this.onProgress(_arg0, _arg1, _arg2);
    reply.writeNoException();
    if ((_arg0 != null)) {
     reply.writeInt(1);
     _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    } else {
     reply.writeInt(0);
    }
    return true;
   }
   case TRANSACTION_onResult : {
    data.enforceInterface(DESCRIPTOR);
    int _arg0 = data.readInt();
    // A 0 marker means the sender passed null, and the callback then receives null.
    Bundle _arg1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
    this.onResult(_arg0, _arg1);
    reply.writeNoException();
    if ((_arg1 != null)) {
     reply.writeInt(1);
     _arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    } else {
     reply.writeInt(0);
    }
    return true;
   }
   case TRANSACTION_onEvent : {
    data.enforceInterface(DESCRIPTOR);
    int _arg0 = data.readInt();
    Bundle _arg1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
    this.onEvent(_arg0, _arg1);
    reply.writeNoException();
    if ((_arg1 != null)) {
     reply.writeInt(1);
     _arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    } else {
     reply.writeInt(0);
    }
    return true;
   }
  }
  // Codes not listed here fall through to Binder's default handling.
  return super.onTransact(code, data, reply, flags);
 }
}
