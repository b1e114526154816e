/*
 * Rebuilds a CreateBoardRequest through its Parcel constructor, and makes arrays of null slots, as
 * Parcelable.Creator requires.
 */
package com.tencent.tin.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class CreateBoardRequestCreator
    implements Parcelable.Creator<CreateBoardRequest> {
    @Override
    public CreateBoardRequest createFromParcel(Parcel parcel) {
        return new CreateBoardRequest(parcel);
    }

    @Override
    public CreateBoardRequest[] newArray(int size) {
        return new CreateBoardRequest[size];
    }
}
