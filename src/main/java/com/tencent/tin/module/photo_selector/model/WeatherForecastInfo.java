/*
 * Writes one forecast to a Parcel as five ints in field order followed by the text; WeatherInfoObj
 * sends a list of these with writeTypedList, so WeatherForecastInfoCreator must read the same
 * sequence.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's forecast.
 */
public class WeatherForecastInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WeatherForecastInfoCreator();
    public int date;
    public int high;
    public int low;
    public int weatherCode;
    public int windLevel;
    public String weatherText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(date);
        dest.writeInt(high);
        dest.writeInt(low);
        dest.writeInt(weatherCode);
        dest.writeInt(windLevel);
        dest.writeString(weatherText);
    }
}
