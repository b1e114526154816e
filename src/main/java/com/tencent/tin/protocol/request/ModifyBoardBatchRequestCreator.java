/*
 * A Parcelable.Creator that rebuilds ModifyBoardBatchRequest objects from a Parcel, where the
 * untyped createFromParcel and newArray hand off to the typed createRequest and createArray.
 */
package com.tencent.tin.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class ModifyBoardBatchRequestCreator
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

    public ModifyBoardBatchRequest[] createArray(int size)
    {
        // Array slots start as null and are left for the caller to fill.
        return new ModifyBoardBatchRequest[size];
    }

    public ModifyBoardBatchRequest createRequest(Parcel parcel)
    {
        return new ModifyBoardBatchRequest(parcel);
    }
}
