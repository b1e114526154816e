/*
 * Creator used as TinLocalImageInfo.CREATOR. createFromParcel hands the parcel to the protected
 * Parcel constructor, which rebuilds the superclass fields, mode, source and optional GPS.
 * newArray returns a typed TinLocalImageInfo array.
 */
package com.tencent.tin.proxy.photo_selector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw type, so both overrides return Object. The typed helper methods below do the actual work.
 */
final class TinLocalImageInfoCreator implements Parcelable.Creator {
    TinLocalImageInfoCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createTinLocalImageInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTinLocalImageInfoArray(size);
    }

    public TinLocalImageInfo createTinLocalImageInfo(Parcel in) {
        return new TinLocalImageInfo(in);
    }

    public TinLocalImageInfo[] newTinLocalImageInfoArray(int size) {
        return new TinLocalImageInfo[size];
    }
}
