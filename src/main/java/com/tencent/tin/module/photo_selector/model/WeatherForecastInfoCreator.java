/*
 * Builds a WeatherForecastInfo from five consecutive ints followed by one string, in the order
 * date, high, low, weather code, wind level, text. Typed helpers back the generic Creator methods.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WeatherForecastInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readWeatherForecastInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newWeatherForecastInfoArray(size);
    }

    public WeatherForecastInfo readWeatherForecastInfo(Parcel source) {
        WeatherForecastInfo obj = new WeatherForecastInfo();
        obj.date = source.readInt();
        obj.high = source.readInt();
        obj.low = source.readInt();
        obj.weatherCode = source.readInt();
        obj.windLevel = source.readInt();
        // The string comes after all the ints, so a new int field must be placed before this read
        // here and in the writer.
        obj.weatherText = source.readString();
        return obj;
    }

    public WeatherForecastInfo[] newWeatherForecastInfoArray(int size) {
        return new WeatherForecastInfo[size];
    }

}
