/*
 * Builds BucketInfo objects from a Parcel through the package-private constructor and allocates
 * BucketInfo arrays. The untyped Parcelable.Creator methods just forward to the typed ones.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BucketInfoCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return this.createBucketInfo(in);
    }

    public Object[] newArray(int size) {
        return this.newBucketArray(size);
    }

    public BucketInfo createBucketInfo(Parcel in) {
        return new BucketInfo(in);
    }

    public BucketInfo[] newBucketArray(int count) {
        return new BucketInfo[count];
    }
}
