/*
 * Parcelable creator that rebuilds a TinUploadBoardTask through its Parcel constructor and
 * allocates typed arrays of it.
 */
package com.tencent.tin.protocol.task;

import android.os.Parcel;
import android.os.Parcelable;

final class TinUploadBoardTaskCreator
  implements Parcelable.Creator<TinUploadBoardTask>
{
  public TinUploadBoardTask createFromParcel(Parcel parcel)
  {
    return new TinUploadBoardTask(parcel);
  }

  public TinUploadBoardTask[] newArray(int size)
  {
    return new TinUploadBoardTask[size];
  }
}
