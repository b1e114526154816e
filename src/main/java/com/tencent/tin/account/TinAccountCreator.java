/*
 * Parcelable creator behind TinAccount.CREATOR. The typed createAccount and createAccountArray
 * back the untyped interface methods.
 */
package com.tencent.tin.account;

import android.os.Parcel;
import android.os.Parcelable;

final class TinAccountCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createAccount(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createAccountArray(size);
  }

  public TinAccount createAccount(Parcel parcel)
  {
    return new TinAccount(parcel);
  }

  public TinAccount[] createAccountArray(int size)
  {
    return new TinAccount[size];
  }
}
