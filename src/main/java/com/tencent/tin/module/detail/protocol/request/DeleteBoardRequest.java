/*
 * Network request type rebuilt from a Parcel: the constructor passes the parcel to the base
 * request, and Android unparcelling goes through the static CREATOR.
 */
package com.tencent.tin.module.detail.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.protocol.request.TinNetworkRequest;

public class DeleteBoardRequest extends TinNetworkRequest {
    public static final Parcelable.Creator<DeleteBoardRequest> CREATOR = new BoardRequestCreator();

    public DeleteBoardRequest(Parcel parcel) {
        super(parcel);
    }
}
