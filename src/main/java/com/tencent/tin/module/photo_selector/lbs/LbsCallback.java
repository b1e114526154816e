/*
 * Binder-exposable callback contract with one method that receives a Bundle result and may throw
 * RemoteException.
 */
package com.tencent.tin.module.photo_selector.lbs;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface LbsCallback
  extends IInterface
{
  public abstract void onResult(Bundle bundle)
    throws RemoteException;
}
