/*
 * Rebuilds GeoInfoObj values from a Parcel and allocates GeoInfoObj arrays. The typed methods do
 * the work and the raw Parcelable.Creator methods forward to them.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoInfoObjCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return this.createGeoInfoObj(in);
    }

    public Object[] newArray(int size) {
        return this.newGeoInfoArray(size);
    }

    public GeoInfoObj createGeoInfoObj(Parcel in) {
        GeoInfoObj geoInfoObj = new GeoInfoObj();
        // readParcelable uses GpsInfoObj's class loader to resolve the class name written by
        // writeParcelable. A null written there reads back as null.
        geoInfoObj.gpsInfo = (GpsInfoObj)in.readParcelable(GpsInfoObj.class.getClassLoader());
        // The remaining reads follow GeoInfoObj.writeToParcel exactly; the second GpsInfoObj and
        // accuracy come last.
        geoInfoObj.locationType = in.readInt();
        geoInfoObj.errorCode = in.readInt();
        geoInfoObj.province = in.readString();
        geoInfoObj.strCity = in.readString();
        geoInfoObj.name = in.readString();
        geoInfoObj.street = in.readString();
        geoInfoObj.district = in.readString();
        geoInfoObj.town = in.readString();
        geoInfoObj.address = in.readString();
        geoInfoObj.poi = in.readString();
        geoInfoObj.gpsInfoAlt = (GpsInfoObj)in.readParcelable(GpsInfoObj.class.getClassLoader());
        geoInfoObj.accuracy = in.readInt();
        return geoInfoObj;
    }

    public GeoInfoObj[] newGeoInfoArray(int size) {
        return new GeoInfoObj[size];
    }
}
