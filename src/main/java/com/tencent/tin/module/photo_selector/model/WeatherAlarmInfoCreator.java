/*
 * Restores a WeatherAlarmInfo by reading, in writer order, a long id, four strings and two ints
 * interleaved as listed, and finally two floats. The Creator methods delegate to the typed reader
 * and the array factory.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WeatherAlarmInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readWeatherAlarmInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newWeatherAlarmInfoArray(size);
    }

    public WeatherAlarmInfo readWeatherAlarmInfo(Parcel source) {
        WeatherAlarmInfo obj = new WeatherAlarmInfo();
        // The id is read as a 64-bit long; reading it with a narrower call would misalign every
        // later field.
        obj.alarmId = source.readLong();
        obj.title = source.readString();
        obj.type = source.readString();
        obj.level = source.readString();
        obj.severity = source.readInt();
        obj.flag = source.readInt();
        obj.content = source.readString();
        // threshold and value are floats and are read last, so a type change to either must be
        // matched on the writing side.
        obj.threshold = source.readFloat();
        obj.value = source.readFloat();
        return obj;
    }

    public WeatherAlarmInfo[] newWeatherAlarmInfoArray(int size) {
        return new WeatherAlarmInfo[size];
    }

}
