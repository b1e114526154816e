/*
 * Parcelable.Creator that rebuilds GpsInfo from a parcel by reading three floats. newArray returns
 * a typed GpsInfo array.
 */
package com.tencent.tin.proxy.photo_selector;

import android.os.Parcel;
import android.os.Parcelable;

final class GpsInfoCreator implements Parcelable.Creator<GpsInfo> {
    GpsInfoCreator() {
    }

    @Override
    public GpsInfo createFromParcel(Parcel source) {
        return createGpsInfo(source);
    }

    @Override
    public GpsInfo[] newArray(int size) {
        return newGpsInfoArray(size);
    }

    public GpsInfo createGpsInfo(Parcel source) {
        // A Parcel has no field names, so these three reads must follow the order the values were
        // written. Swapping two lines would swap latitude, longitude or altitude.
        float latitude = source.readFloat();
        float longitude = source.readFloat();
        float altitude = source.readFloat();
        return new GpsInfo(latitude, longitude, altitude);
    }

    public GpsInfo[] newGpsInfoArray(int size) {
        return new GpsInfo[size];
    }
}
