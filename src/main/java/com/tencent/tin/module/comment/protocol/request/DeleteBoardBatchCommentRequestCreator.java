/*
 * Parcelable creator for DeleteBoardBatchCommentRequest: createFromParcel hands the Parcel to the
 * request's Parcel constructor, and newArray allocates a typed array.
 */
package com.tencent.tin.module.comment.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteBoardBatchCommentRequestCreator implements Parcelable.Creator {

    @Override
    public DeleteBoardBatchCommentRequest createFromParcel(final Parcel in) {
        return new DeleteBoardBatchCommentRequest(in);
    }

    @Override
    public DeleteBoardBatchCommentRequest[] newArray(final int size) {
        return new DeleteBoardBatchCommentRequest[size];
    }

}
