/*
 * Stores a position as integer micro-degrees (degrees times 1e6), plus altitude and
 * coordinate-system type, and acts as a HashKey. hashCode maps the position to a GeoGrid cell
 * index and caches it. equals accepts two positions of the same gpsType whose great-circle
 * distance in metres is at most PhotoSelectorConfig.getMaxCount().
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;

import com.tencent.component.annotation.Public;
import com.tencent.tin.module.photo_selector.grouping.GeoGrid;
import com.tencent.tin.module.photo_selector.config.PhotoSelectorConfig;
import com.tencent.tin.module.photo_selector.interfaces.HashKey;
import com.tencent.tin.service.geo.GeoPoint;

@Public
public class GpsInfoObj implements HashKey {
    /** 经纬度，高度，坐标系类型 */
    public int latitude;
    public int longitude;
    public int altitude;
    public int gpsType;
    /** 缓存的hashCode */
    private int cachedHash = Integer.MIN_VALUE;

    public GpsInfoObj() {
    }

    public GpsInfoObj(int latitudeE6, int longitudeE6, int altitudeM, int gpsType) {
        this.latitude = latitudeE6;
        this.longitude = longitudeE6;
        this.altitude = altitudeM;
        this.gpsType = gpsType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.latitude);
        parcel.writeInt(this.longitude);
        parcel.writeInt(this.altitude);
        parcel.writeInt(this.gpsType);
    }

    public static final Creator<GpsInfoObj> CREATOR = new GpsInfoObjCreator();


    public String toString() {
        return "lat: " + this.latitude + ",lon: " + this.longitude + ",alt: " + this.altitude + ",gpsType: " + this.gpsType + " ";
    }

    public int hashCode() {
        if (cachedHash == Integer.MIN_VALUE) {
            // Longitude goes first, then latitude, both converted to degrees; 39900000 becomes
            // 39.9.
            cachedHash = GeoGrid.DEFAULT.getCellIndex(longitude * 1.0 / 1e6, latitude * 1.0 / 1e6);
        }
        return cachedHash;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GpsInfoObj)) {
            return false;
        }

        GpsInfoObj that = (GpsInfoObj) obj;
        if (this.gpsType != that.gpsType) {
            return false;
        }

        // Compare the distance between the two positions.
        double distance = GpsInfoObj.distance(this.latitude, this.longitude, that.latitude, that.longitude);
        return distance <= PhotoSelectorConfig.getMaxCount();
    }

    /**
     * Takes micro-degree values, divides by 1e6, applies the haversine formula on a 6378.137 km
     * radius and returns metres. Two points one degree (1000000) apart in latitude give 0.017453 ×
     * 6378.137 km ≈ 111319 m.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double EARTH_RADIUS = 6378.137;//赤道半径(单位km)
        double radLat1 = toRadians(lat1 / 1000000);
        double radLat2 = toRadians(lat2 / 1000000);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1 / 1000000) - toRadians(lng2 / 1000000);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        s = s * 1000;
        return s;
    }
    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    /**
     * Copies the E6 values unchanged; gpsType is not carried over.
     */
    public GeoPoint toGeoPoint()
    {
        GeoPoint geo = new GeoPoint();
        geo.lonE6 = longitude;
        geo.latE6 = latitude;
        geo.alt = altitude;
        return geo;
    }
}
