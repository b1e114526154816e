/*
 * Turns an onResult call into one Binder transaction: the interface token, a presence flag and the
 * bundle go out, any exception the remote put in the reply is thrown here, and the bundle may be
 * refilled from the reply. Both parcels are recycled even when transact or readException throws.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of ILbsCallback, for a callback in another process. Code 1 and the parcel order
 * match LbsCallbackStub.
 */
class LbsCallbackProxy implements LbsCallback {
  private static final String DESCRIPTOR = "com.tencent.tin.module.photo_selector.aidl.ILbsCallback";
  private final IBinder remote;

  LbsCallbackProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public void onResult(Bundle bundle) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken(DESCRIPTOR);
      // The 1 or 0 tells the receiver whether a bundle follows, so a null bundle crosses as the 0
      // alone.
      if (bundle != null) {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      } else {
        data.writeInt(0);
      }
      remote.transact(1, data, reply, 0);
      reply.readException();
      // The reply is read back into the caller's bundle only when the reply's flag is set and a
      // bundle was passed; with a null bundle it is skipped.
      if (reply.readInt() != 0 && bundle != null) {
        bundle.readFromParcel(reply);
      }
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
