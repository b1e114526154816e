/*
 * Parcelable creator for AdminManageBoardRequest. The raw interface methods delegate to typed
 * helpers, which build a request from a Parcel or an array of the given length.
 */
package com.tencent.tin.module.detail.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class AdminManageBoardRequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public AdminManageBoardRequest[] createArray(int length) {
        // Every entry starts as null.
        return new AdminManageBoardRequest[length];
    }

    public AdminManageBoardRequest createRequest(Parcel parcel) {
        return new AdminManageBoardRequest(parcel);
    }

}
