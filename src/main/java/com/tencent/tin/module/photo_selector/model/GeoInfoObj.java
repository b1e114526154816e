/*
 * Holds a location record: address text fields, a main and an alternate GpsInfoObj, location type,
 * error code and accuracy. It moves through Parcels with GeoInfoObjCreator, which reads the fields
 * back in the order writeToParcel writes them.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.annotation.Public;

@Public
public class GeoInfoObj implements Parcelable {
    public String address;//全称
    public String street;//路,号
    public String poi;//poi名称
    public String name;//POI点名称
    public GpsInfoObj gpsInfo;
    public GpsInfoObj gpsInfoAlt;
    public int locationType;
    public int errorCode;
    public String province;
    public String district;//区县
    @Public
    public String strCity;
    public String town;//乡，乡镇
    public int accuracy;

    /**
     * String fields start empty rather than null, errorCode starts at -1, and both GPS positions
     * start null.
     */
    public GeoInfoObj() {
        this.locationType = 0;
        this.errorCode = -1;
        this.province = "";
        this.district = "";
        this.strCity = "";
        this.street = "";
        this.address = "";
        this.poi = "";
        this.town = "";
        this.name = "";
    }

    /**
     * Delegates to copy instead of Object.clone; the class does not implement Cloneable.
     */
    public Object clone() {
        return this.copy();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable writes a marker for a null gpsInfo or gpsInfoAlt, so either may be absent.
     * Any change here must be mirrored in GeoInfoObjCreator.createGeoInfoObj.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.gpsInfo, i);
        parcel.writeInt(this.locationType);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.province);
        parcel.writeString(this.strCity);
        parcel.writeString(this.name);
        parcel.writeString(this.street);
        parcel.writeString(this.district);
        parcel.writeString(this.town);
        parcel.writeString(this.address);
        parcel.writeString(this.poi);
        parcel.writeParcelable(this.gpsInfoAlt, i);
        parcel.writeInt(this.accuracy);
    }

    public static final Parcelable.Creator<GeoInfoObj> CREATOR = new GeoInfoObjCreator();

    /**
     * Shallow copy: both GpsInfoObj references are shared, so changing a position through one
     * object is visible through the other.
     */
    public GeoInfoObj copy() {
        GeoInfoObj copy = new GeoInfoObj();
        copy.gpsInfoAlt = this.gpsInfoAlt;
        copy.locationType = this.locationType;
        copy.errorCode = this.errorCode;
        copy.province = this.province;
        copy.strCity = this.strCity;
        copy.name = this.name;
        copy.street = this.street;
        copy.district = this.district;
        copy.town = this.town;
        copy.address = this.address;
        copy.poi = this.poi;
        copy.gpsInfo = this.gpsInfo;
        copy.accuracy = this.accuracy;
        return copy;
    }
}
