/*
 * Supplies UploadVideoObject instances and arrays to Android's Parcelable machinery.
 * createFromParcel delegates to parseVideoObject, which calls the parcel constructor, and newArray
 * delegates to createArray.
 */
package com.tencent.tin.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadVideoObjectCreator implements Parcelable.Creator<UploadVideoObject> {

    @Override
    public UploadVideoObject createFromParcel(Parcel parcel) {
        return this.parseVideoObject(parcel);
    }

    @Override
    public UploadVideoObject[] newArray(int size) {
        return this.createArray(size);
    }

    public UploadVideoObject[] createArray(int size) {
        return new UploadVideoObject[size];
    }

    public UploadVideoObject parseVideoObject(Parcel parcel) {
        return new UploadVideoObject(parcel);
    }
}
