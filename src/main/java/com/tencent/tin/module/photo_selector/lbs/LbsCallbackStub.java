/*
 * Server side of the callback binder. It unpacks transaction 1 into an onResult call with the
 * Bundle, then sends the Bundle back in the reply. asInterface turns a received binder into a
 * usable LbsCallback.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LbsCallbackStub extends Binder
  implements LbsCallback
{
  public LbsCallbackStub()
  {
    // Registers this object under the descriptor, so queryLocalInterface finds it and same-process
    // callers skip parceling.
    attachInterface(this, "com.tencent.tin.module.photo_selector.aidl.ILbsCallback");
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean _result = true;
    Bundle _arg0 = null;
    switch (code) {
    case 1:
      data.enforceInterface("com.tencent.tin.module.photo_selector.aidl.ILbsCallback");
      // A 0 marker means the caller passed null, and no Bundle is read.
      if (data.readInt() != 0) {
        _arg0 = Bundle.CREATOR.createFromParcel(data);
      }
      onResult(_arg0);
      reply.writeNoException();
      // The Bundle is written back after onResult, so edits made inside onResult reach the caller;
      // a null Bundle is sent as a 0 marker.
      if (_arg0 != null) {
        reply.writeInt(1);
        _arg0.writeToParcel(reply, 1);
      } else {
        reply.writeInt(0);
      }
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString("com.tencent.tin.module.photo_selector.aidl.ILbsCallback");
      break;
    default:
      _result = super.onTransact(code, data, reply, flags);
    }

    return _result;
  }

  public static LbsCallback asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    }
    IInterface iin = obj.queryLocalInterface("com.tencent.tin.module.photo_selector.aidl.ILbsCallback");
    if ((iin != null) && ((iin instanceof LbsCallback))) {
      return (LbsCallback)iin;
    }
    return new LbsCallbackProxy(obj);
  }
}
