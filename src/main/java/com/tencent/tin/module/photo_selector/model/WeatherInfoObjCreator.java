/*
 * Reads an LbsData2.WeatherInfoObj in three parts: a long run of scalar fields, then a typed
 * forecast list read through WeatherForecastInfo.CREATOR, then a count-prefixed map of alarms
 * keyed by string. Errors while reading the alarm map are logged, and the entries read so far are
 * kept. The generic Creator methods delegate to the typed reader and the array factory.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tin.common.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class WeatherInfoObjCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readWeatherInfoObj(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newWeatherInfoObjArray(size);
    }

    public LbsData2.WeatherInfoObj readWeatherInfoObj(Parcel source) {
        LbsData2.WeatherInfoObj obj = new LbsData2.WeatherInfoObj();
        obj.updateTime = source.readInt();
        obj.temperature = source.readInt();
        obj.weatherText = source.readString();
        obj.windDirection = source.readString();
        obj.windPower = source.readInt();
        obj.humidity = source.readInt();
        obj.pressure = source.readInt();
        obj.visibility = source.readInt();
        obj.feelsLike = source.readInt();
        obj.uvIndex = source.readInt();
        obj.airQuality = source.readInt();
        obj.iconUrl = source.readString();
        obj.city = source.readString();
        obj.station = source.readString();
        obj.status = source.readInt();
        obj.publishTime = source.readString();
        obj.dayOffset = source.readInt();
        obj.type = source.readInt();
        // timestamp is the only long among the scalars and takes a wider slot than the int fields
        // around it.
        obj.timestamp = source.readLong();
        obj.lunar = source.readString();
        obj.version = source.readInt();
        // A fresh list is always supplied, so forecasts is non-null even when the parcel holds no
        // entries.
        obj.forecasts = new ArrayList();
        source.readTypedList(obj.forecasts, WeatherForecastInfo.CREATOR);
        // This is the alarm count; zero or a negative value leaves obj.alarms unassigned here.
        int size = source.readInt();
        if (size > 0) {
            Map<String, WeatherAlarmInfo> alarms = new HashMap<>();
            // Catching Throwable keeps a malformed alarm section from failing the whole object;
            // for example, with size 3 and an error on the second entry, the map keeps only the
            // first.
            try {
                for (int i = 0; i < size; i++) {
                    String key = source.readString();
                    // entries without a key carry no alarm value
                    if (key != null && key.length() != 0) {
                        Object value = source.readParcelable(LbsData2.WeatherInfoObj.class.getClassLoader());
                        // A null parcelable is kept as a null value under its key rather than
                        // dropped.
                        alarms.put(key, value != null ? (WeatherAlarmInfo) value : null);
                    }
                }
            } catch (Throwable th) {
                Logger.e("LbsData", "create WeatherInfoObj error. size:" + size, th);
            }
            obj.alarms = alarms;
        }
        return obj;
    }

    public LbsData2.WeatherInfoObj[] newWeatherInfoObjArray(int size) {
        return new LbsData2.WeatherInfoObj[size];
    }

}
