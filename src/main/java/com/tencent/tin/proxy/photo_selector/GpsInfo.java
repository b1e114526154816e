/*
 * A photo location of three floats. The two-argument constructor sets altitude to 0.
 */
package com.tencent.tin.proxy.photo_selector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a local photo was taken, in degrees. Written to a Parcel as latitude, longitude and
 * altitude floats, the order GpsInfoCreator reads.
 */
public class GpsInfo implements Parcelable {
    public static final Parcelable.Creator<GpsInfo> CREATOR = new GpsInfoCreator();

    public float latitude;
    public float longitude;
    public float altitude;

    public GpsInfo(float latitude, float longitude) {
        this(latitude, longitude, 0.0f);
    }

    public GpsInfo(float latitude, float longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public GpsInfo(Parcel in) {
        // Java evaluates arguments left to right, so the floats are read as latitude, longitude,
        // altitude, the order writeToParcel writes them.
        this(in.readFloat(), in.readFloat(), in.readFloat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.altitude);
    }
}
