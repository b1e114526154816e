/*
 * Holds the location types that cross processes as Parcelables. Each writeToParcel writes its
 * fields in a fixed order, and its Creator has to read the same types in exactly that order,
 * because a Parcel carries no field names. Nested objects go through writeParcelable or
 * writeTypedList, and describeContents is always 0 since no file descriptors are written.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Location data passed from the location service: cell, Wi-Fi, place (POI), place list and
 * weather. Each is read by its Creator in this package and written here in the same order.
 */
public class LbsData2 {

    /** A mobile cell: country and network code, area, cell id, signal strength. */
    public static class CellInfoObj implements Parcelable {
        public static final Parcelable.Creator CREATOR = new CellInfoCreator();
        public int mcc;
        public int mnc;
        public int lac;
        public int cellId;
        public int rssi;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five ints, mcc first; a new field must be added at the same place here and in
            // CellInfoCreator.
            dest.writeInt(mcc);
            dest.writeInt(mnc);
            dest.writeInt(lac);
            dest.writeInt(cellId);
            dest.writeInt(rssi);
        }
    }

    /** A Wi-Fi network: name and signal strength. */
    public static class WifiInfoObj implements Parcelable {
        public static final Parcelable.Creator CREATOR = new WifiInfoObjCreator();
        public String ssid;
        public int rssi;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so an unset ssid crosses as null.
            dest.writeString(ssid);
            dest.writeInt(rssi);
        }
    }

    /** A place. */
    public static class PoiInfoObj implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PoiInfoObjCreator();
        public String poiId;
        public String poiName;
        public int poiType;
        public String category;
        public String tel;
        public int distance;
        public int score;
        public int rank;
        public String uid;
        public GpsInfoObj gps;
        public String tag;
        public boolean isCurrent;
        public int count;
        public int level;
        public String url;
        public String remark;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(poiId);
            dest.writeString(poiName);
            dest.writeInt(poiType);
            dest.writeString(category);
            dest.writeString(tel);
            dest.writeInt(distance);
            dest.writeInt(score);
            dest.writeInt(rank);
            dest.writeString(uid);
            // writeParcelable also writes the class name, and a null gps is written as a null
            // marker.
            dest.writeParcelable(gps, flags);
            dest.writeString(tag);
            // The boolean goes out as an int, 1 or 0, while PoiList.hasMore uses a single byte;
            // each reader must use the matching width.
            dest.writeInt(isCurrent ? 1 : 0);
            dest.writeInt(count);
            dest.writeInt(level);
            dest.writeString(url);
            dest.writeString(remark);
        }
    }

    /** A page of places around a center. */
    public static class PoiList implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PoiListCreator();
        public ArrayList<PoiInfoObj> pois;
        public GpsInfoObj center;
        public int total;
        public String keyword;
        public boolean hasMore;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the count and then each item, or -1 for a null list, so
            // PoiListCreator has to read with the PoiInfoObj creator.
            dest.writeTypedList(pois);
            dest.writeParcelable(center, flags);
            dest.writeInt(total);
            dest.writeString(keyword);
            // One byte, so the reader must use readByte here, not readInt.
            dest.writeByte((byte) (hasMore ? 1 : 0));
        }
    }

    /** The weather at a place, with forecasts and alarms. */
    public static class WeatherInfoObj implements Parcelable {
        public static final Parcelable.Creator CREATOR = new WeatherInfoObjCreator();
        public int updateTime;
        public int temperature;
        public String weatherText;
        public String windDirection;
        public int windPower;
        public int humidity;
        public int pressure;
        public int visibility;
        public int feelsLike;
        public int uvIndex;
        public int airQuality;
        public String iconUrl;
        public String city;
        public String station;
        public int status;
        public String publishTime;
        public int dayOffset;
        public int type;
        public long timestamp;
        public String lunar;
        public int version;
        public ArrayList<WeatherForecastInfo> forecasts;
        public Map<String, WeatherAlarmInfo> alarms;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(updateTime);
            dest.writeInt(temperature);
            dest.writeString(weatherText);
            dest.writeString(windDirection);
            dest.writeInt(windPower);
            dest.writeInt(humidity);
            dest.writeInt(pressure);
            dest.writeInt(visibility);
            dest.writeInt(feelsLike);
            dest.writeInt(uvIndex);
            dest.writeInt(airQuality);
            dest.writeString(iconUrl);
            dest.writeString(city);
            dest.writeString(station);
            dest.writeInt(status);
            dest.writeString(publishTime);
            dest.writeInt(dayOffset);
            dest.writeInt(type);
            // timestamp is the only long in this record, written between type and lunar.
            dest.writeLong(timestamp);
            dest.writeString(lunar);
            dest.writeInt(version);
            // Forecasts go as a typed list, so WeatherForecastInfo's own write order applies
            // inside it.
            dest.writeTypedList(forecasts);
            // Alarms are written by hand as a count then key and value pairs; a null map also
            // writes 0, so the reader cannot tell null from empty. Two alarms write 2, key1,
            // alarm1, key2, alarm2.
            if (alarms == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(alarms.size());
                for (Map.Entry<String, WeatherAlarmInfo> entry : alarms.entrySet()) {
                    dest.writeString(entry.getKey());
                    // Each value goes through writeParcelable, which adds the class name and
                    // accepts a null value.
                    dest.writeParcelable(entry.getValue(), flags);
                }
            }
        }
    }
}
