/*
 * Lets Android rebuild RepostBoardRequest objects from a Parcel; the interface methods delegate to
 * plain helpers that call the Parcel constructor or allocate an empty array.
 */
package com.tencent.tin.module.repost.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class RepostBoardRequestCreator
        implements Parcelable.Creator<RepostBoardRequest> {
    @Override
    public RepostBoardRequest createFromParcel(Parcel in) {
        return createRequest(in);
    }

    @Override
    public RepostBoardRequest[] newArray(int size) {
        return createArray(size);
    }

    public RepostBoardRequest createRequest(Parcel in) {
        return new RepostBoardRequest(in);
    }

    public RepostBoardRequest[] createArray(int size) {
        return new RepostBoardRequest[size];
    }
}
