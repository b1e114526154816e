/*
 * Parcelable creator that rebuilds a DeleteBoardRequest through its Parcel constructor and makes
 * typed arrays when a list is unparcelled.
 */
package com.tencent.tin.module.detail.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DeleteBoardRequest from its parcel.
 */
final class BoardRequestCreator implements Parcelable.Creator<DeleteBoardRequest> {

    @Override
    public DeleteBoardRequest createFromParcel(Parcel parcel) {
        return new DeleteBoardRequest(parcel);
    }

    @Override
    public DeleteBoardRequest[] newArray(int size) {
        // The slots start as null and are filled as elements are read.
        return new DeleteBoardRequest[size];
    }
}
