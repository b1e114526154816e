/*
 * Recreates CommentBoardBatchRequest objects from a Parcel by delegating to its Parcel
 * constructor, and allocates typed arrays for Android's Parcelable machinery.
 */
package com.tencent.tin.module.comment.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentBoardBatchRequestCreator implements Parcelable.Creator {

    @Override
    public CommentBoardBatchRequest createFromParcel(final Parcel in) {
        return new CommentBoardBatchRequest(in);
    }

    @Override
    public CommentBoardBatchRequest[] newArray(final int size) {
        return new CommentBoardBatchRequest[size];
    }

}
