/*
 * A Parcelable.Creator that rebuilds DeleteBoardBatchRequest objects from a Parcel, where the
 * untyped createFromParcel and newArray hand off to the typed createRequest and createArray.
 */
package com.tencent.tin.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteBoardBatchRequestCreator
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

    public DeleteBoardBatchRequest[] createArray(int size)
    {
        // Array slots start as null and are left for the caller to fill.
        return new DeleteBoardBatchRequest[size];
    }

    public DeleteBoardBatchRequest createRequest(Parcel parcel)
    {
        return new DeleteBoardBatchRequest(parcel);
    }
}
