/*
 * Rebuilds GpsInfoObj from four ints read in the order writeToParcel writes them (latitude,
 * longitude, altitude, gpsType), and allocates GpsInfoObj arrays.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GpsInfoObjCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return createGpsInfoObj(in);
    }

    public Object[] newArray(int size) {
        return newGpsInfoArray(size);
    }

    public GpsInfoObj createGpsInfoObj(Parcel in) {
        int latitudeE6 = in.readInt();
        int longitudeE6 = in.readInt();
        int altitudeM = in.readInt();
        int gpsType = in.readInt();
        return new GpsInfoObj(latitudeE6, longitudeE6, altitudeM, gpsType);
    }

    public GpsInfoObj[] newGpsInfoArray(int size) {
        return new GpsInfoObj[size];
    }

}
