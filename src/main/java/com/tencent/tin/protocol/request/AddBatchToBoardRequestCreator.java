/*
 * A Parcelable.Creator that rebuilds AddBatchToBoardRequest objects from a Parcel, where the
 * untyped createFromParcel and newArray hand off to the typed createRequest and createArray.
 */
package com.tencent.tin.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class AddBatchToBoardRequestCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createArray(size);
    }

    public AddBatchToBoardRequest[] createArray(int size)
    {
        // Array slots start as null and are left for the caller to fill.
        return new AddBatchToBoardRequest[size];
    }

    public AddBatchToBoardRequest createRequest(Parcel parcel)
    {
        return new AddBatchToBoardRequest(parcel);
    }
}
