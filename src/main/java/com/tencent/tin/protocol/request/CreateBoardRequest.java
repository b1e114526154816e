package com.tencent.tin.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Built only from a Parcel, and CREATOR is how instances are unparcelled.
 */
public class CreateBoardRequest extends TinNetworkRequest
{
  public static final Parcelable.Creator<CreateBoardRequest> CREATOR = new CreateBoardRequestCreator();

  public CreateBoardRequest(Parcel paramParcel)
  {
    super(paramParcel);
  }
}
